// Stand-in for Google Play services (a sign-in service, not rebuilt here): a failed connection, with
// the sign-in screen's intent as its resolution where it has one.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
	private final Intent resolution;

	public ConnectionResult(Intent resolution) {
		this.resolution = resolution;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		// This starts a plain Intent; the real result sends a PendingIntent.
		activity.startActivityForResult(resolution, requestCode);
	}
}
