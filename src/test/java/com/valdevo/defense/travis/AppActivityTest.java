/*
 * Drives AppActivity under Robolectric against the Play services stubs, where the static
 * GoogleApiClient.player decides whether connect() succeeds or fails with a SIGN_IN resolution.
 * Each test sets that player before setup() runs onStart, which connects at once. What the app
 * reports is read back from log entries under the PlayServisesNative tag. Screens it started are
 * taken one at a time from the activity's shadow.
 */
package com.valdevo.defense.travis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.model.people.Person;
import com.google.example.games.basegameutils.PlayServises;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * Log text for the player that start(true) and signInScreen create: id 42, display name Ann
	 * Lee, nickname ann.
	 */
	private static final String SIGNED_IN = "userDisplayName Ann Lee, userNickname ann, userId 42, playConnected";

	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	/**
	 * player and scores are static, so they are set here, before setup() runs onStart and the
	 * first connect() reads player.
	 */
	private void start(boolean signedIn) {
		GoogleApiClient.player = signedIn ? new Person("42", "Ann Lee", "ann") : null;
		Games.Leaderboards.scores.clear();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stop() {
		controller.pause().stop();
	}

	private static String natives() {
		return ShadowLog.getLogsForTag("PlayServisesNative").stream().map(log -> log.msg).collect(Collectors.joining(", "));
	}

	/**
	 * Removes and returns the next screen started for a result, or null once none are left, so
	 * repeated calls go through them in turn.
	 */
	private IntentForResult started() {
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/**
	 * Answers the pending sign-in screen, which must carry request code 9001. Setting player first
	 * lets the reconnect after an OK result succeed in the stub.
	 */
	private void signInScreen(int result) {
		IntentForResult screen = started();
		assertEquals(9001, screen.requestCode);
		if (result == Activity.RESULT_OK)
			GoogleApiClient.player = new Person("42", "Ann Lee", "ann");
		shadowOf(activity).receiveResult(screen.intent, result, null);
	}

	@Test
	public void startWithNoPlayerOpensSignInScreen() {
		start(false);
		assertEquals("SIGN_IN", started().intent.getAction());
		assertEquals("playConnectFailed", natives());
	}

	@Test
	public void signInScreenResultConnectsThePlayer() {
		start(false);
		signInScreen(Activity.RESULT_OK);
		assertEquals("playConnectFailed, " + SIGNED_IN + ", activityConnectionSuspended", natives());
	}

	@Test
	public void cancelledSignInIsReopenedOnlyBySignInButton() {
		start(false);
		signInScreen(Activity.RESULT_CANCELED);
		controller.pause().stop().restart().resume();
		assertNull(started());
		assertEquals("playConnectFailed, activityConnectionFailed, playConnectFailed", natives());

		PlayServises.signInClicked();
		signInScreen(Activity.RESULT_OK);
		PlayServises.signOutclicked();
		assertNull(GoogleApiClient.player);
		// A second sign-out must not throw, although the stub's Games.signOut throws
		// IllegalStateException on a client that is not connected.
		PlayServises.signOutclicked();
	}

	@Test
	public void scoreReachesItsLeaderboardOnlyAfterSignIn() {
		start(false);
		PlayServises.leaderboardRecord("board", 120);
		// Before sign-in, the stub's submitScore would throw on the disconnected client, so an
		// empty map means the score was dropped without an exception reaching the test.
		assertTrue(Games.Leaderboards.scores.isEmpty());
		signInScreen(Activity.RESULT_OK);
		PlayServises.leaderboardRecord("board", 120);
		assertEquals(Long.valueOf(120), Games.Leaderboards.scores.get("board"));
	}

	@Test
	public void leaderboardOpensAfterTheAchievementsScreen() {
		start(true);
		PlayServises.leaderboardOpen("board");
		IntentForResult board = started();
		assertEquals(5, board.requestCode);
		assertEquals("board", board.intent.getStringExtra("id"));
		assertEquals("ACHIEVEMENTS", started().intent.getAction());
		PlayServises.leaderboardOpen("all");
		assertEquals("ALL_LEADERBOARDS", started().intent.getAction());
	}

	@Test
	public void achievementsUnlockAndIncrement() {
		start(false);
		PlayServises.achievementsUnlock("first");
		PlayServises.achievementsIncrement("ten", 2);
		signInScreen(Activity.RESULT_OK);
		PlayServises.achievementsUnlock("first");
		PlayServises.achievementsIncrement("ten", 2);
		assertTrue(Games.Achievements.unlocked.contains("first"));
		// The calls made before sign-in add nothing, so the stub's summed steps are 2, not 4.
		assertEquals(Integer.valueOf(2), Games.Achievements.steps.get("ten"));
	}

	@Test
	public void achievementsOpen() {
		start(true);
		PlayServises.achievementsOpen();
		assertEquals(4, started().requestCode);
	}

	@Test
	public void suspensionReconnectsAndFailureWithNoResolutionShowsOtherError() {
		start(true);
		activity.playServises.onStop();
		ShadowLog.reset();
		// onStop runs first because the stub's connect() returns at once on a connected client.
		// reset keeps only what the suspension and the failure log.
		activity.playServises.onConnectionSuspended(2);
		// A null resolution makes hasResolution() false, so the OtherError dialog shows and no
		// screen is started.
		activity.playServises.onConnectionFailed(new ConnectionResult(null));
		assertEquals(SIGNED_IN + ", playConnectionSuspended, playConnectFailed", natives());
		assertEquals("OtherError", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(started());
	}

	@Test
	public void stopDisconnectsAndStartConnectsAgain() {
		start(true);
		controller.pause().stop();
		ShadowLog.reset();
		controller.restart().resume();
		assertEquals(SIGNED_IN, natives());
	}
}
