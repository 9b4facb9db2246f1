package com.valdevo.defense.travis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.example.games.basegameutils.PlayServises;

/**
 * The launcher activity: creates PlayServises and hands the activity's lifecycle on to it.
 */
public class AppActivity extends Activity {

	// The game's native library answers PlayServises' native methods.
	static {
		// Loaded when the class is first used, before onCreate can reach any native method.
		System.loadLibrary("playservises");
	}

	PlayServises playServises;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		playServises = new PlayServises(this);
		PlayServises.connect();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// With onStop, this connects while the activity is visible and disconnects once it is
		// stopped.
		playServises.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		playServises.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every result is passed on, including the sign-in screen's under request code 9001.
		playServises.onActivityResult(requestCode, resultCode, intent);
	}
}
