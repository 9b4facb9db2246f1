/*
 * Answers a failed Play services connection in one of two ways. If the result has a resolution, it
 * is started for a result, so its answer returns to the activity's onActivityResult under
 * requestCode. Otherwise a dialog with one OK button shows the message.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

	// Starts the failure's resolution and returns true, or shows errorMessage and returns false.
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String errorMessage) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// A launch that throws falls through to the dialog and the method returns false,
				// as if no resolution existed.
				Log.d("PlayServices", "excception: " + e.getMessage());
			}
		}
		new AlertDialog.Builder(activity).setMessage(errorMessage)
				.setNeutralButton(android.R.string.ok, null).create().show();
		return false;
	}
}
