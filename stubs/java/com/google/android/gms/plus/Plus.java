// Stand-in for Google+ sign-in (a sign-in service, not rebuilt here): gives the signed-in player.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
	public static final String API = "plus", SCOPE_PLUS_LOGIN = "plus.login";

	public static final class PlusOptions {
		/**
		 * This returns PlusOptions itself rather than a Builder.
		 */
		public static PlusOptions builder() {
			return new PlusOptions();
		}

		public PlusOptions build() {
			return this;
		}
	}

	public static final class PeopleApi {
		public static Person getCurrentPerson(GoogleApiClient client) {
			Games.connected(client);
			return GoogleApiClient.player;
		}
	}
}
