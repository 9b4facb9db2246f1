// Stand-in for Google+ (a sign-in service, not rebuilt here): a signed-in player.
package com.google.android.gms.plus.model.people;

/**
 * This is a class here; Person in Play services is an interface.
 */
public class Person {
	private final String id, displayName, nickname;

	public Person(String id, String displayName, String nickname) {
		this.id = id;
		this.displayName = displayName;
		this.nickname = nickname;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getNickname() {
		return nickname;
	}
}
