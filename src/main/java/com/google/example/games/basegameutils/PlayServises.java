/*
 * Bridges Google Play Games and Plus sign-in to native code. The constructor records the instance
 * in the static me, which supplies the Activity and receives GoogleApiClient callbacks, while
 * static entry points act on the shared client. connect() builds a fresh client on the UI thread,
 * and onStart/onStop set mStarted and connect or disconnect it. Connection outcomes, profile
 * fields and sign-in activity results are forwarded to native methods. Each static game call
 * (scores, achievements, sign-in and sign-out) returns without effect while me or mGoogleApiClient
 * is null.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

public class PlayServises implements GoogleApiClient.ConnectionCallbacks,
                    GoogleApiClient.OnConnectionFailedListener {
	
     private final static String TAG = "Cocos2dxPlayServises";
     /**
      * Static so the static entry points can reach the Activity; each construction replaces it.
      */
     private static Activity app;  
     static private PlayServises me = null;
	
     // Request code used to invoke sign in user interactions.
     private static final int RC_SIGN_IN = 9001;

     // Client used to interact with Google APIs.
     private static GoogleApiClient mGoogleApiClient;

     /**
      * True between onStart and onStop; connect() calls connect on its new client only while this
      * is set.
      */
     private static boolean mStarted = false;
     
     // Are we currently resolving a connection failure?
     private boolean mResolvingConnectionFailure = false;
     
 	 // Set to true to automatically start the sign in flow when a connection fails.
     private boolean mAutoStartSignInflow = true;

     // Set to true when the user clicks a sign-in button, so a failed connection
     // is resolved after an explicit sign-in request.
     private boolean mSignInClicked = false;

     /**
      * Must run before any static method does anything; a later instance replaces the earlier one
      * as the callback target.
      */
     public PlayServises (Activity app)
     {    	 
    	  me = this;
    	  PlayServises.app = app;
    	 
     }
	 
     public static void connect()
     {
    	 if (me == null)
    		 return;
    	 
    	 // The client is built inside runOnUiThread, so it may not exist yet when connect()
    	 // returns, and calls made right after still see the previous client or null.
    	 app.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Re-arms automatic resolution so the next failure starts the sign-in flow.
				me.mAutoStartSignInflow = true;

				if (mGoogleApiClient != null)
					mGoogleApiClient.disconnect();
			     mGoogleApiClient = new GoogleApiClient.Builder(app)
			     .addConnectionCallbacks(me).addOnConnectionFailedListener(me).addApi(Games.API)
			     .addScope(Games.SCOPE_GAMES).addApi(Plus.API, Plus.PlusOptions.builder().build())
			     .addScope(Plus.SCOPE_PLUS_LOGIN).build();	
			     
			     
			     // If the activity is not started, the new client stays idle until onStart
			     // connects it.
			     if (mStarted && mGoogleApiClient != null )
			     mGoogleApiClient.connect();
			}
		});
     }


	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		
		// Failures arriving while a resolution is in progress are ignored, so a second failure
		// does not launch a second sign-in screen.
		if (mGoogleApiClient == null || mResolvingConnectionFailure) {
			return;
		}

		// Only the first failure after connect() or signInClicked() tries a resolution; both flags
		// are cleared, so later failures are only reported.
		if (mSignInClicked || mAutoStartSignInflow) {
			mAutoStartSignInflow = false;
			mSignInClicked = false;
			mResolvingConnectionFailure = true;
			// When no resolution was started, the flag is cleared at once so the check above does
			// not swallow later failures.
			if (!BaseGameUtils.resolveConnectionFailure(app, mGoogleApiClient, connectionResult, RC_SIGN_IN,
					"OtherError")) {
				mResolvingConnectionFailure = false;
			}
		}
		
		// Native code hears of every failure that passes the first check, whether or not a
		// resolution was started.
		playConnectFailed();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		if (mGoogleApiClient == null)
    		 return;
		
		if (mStarted)
		{
			mGoogleApiClient.connect();
		}
		
		try
		 {
		 // The lookup and its getters may throw at runtime, or give no profile; the catch below
		 // stops them reaching the client callback, and playConnected() is sent either way.
		 Person user = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);		 
		 
		 userDisplayName(user.getDisplayName());
		 userNickname(user.getNickname());
		 userId(user.getId());
		 }
		 catch(RuntimeException e)
		 {
			 Log.d("PlayServices", "excception: "+e.getMessage());
		 }
		 
		 playConnected();
	}

	@Override
	public void onConnectionSuspended(int cause) {

		if (mGoogleApiClient == null)
    		 return;
		
		mGoogleApiClient.connect();
		
		playConnectionSuspended();
	}
     
	
	/**
	 * Called from the host Activity's onStart; does nothing until a constructor has run.
	 */
	public void onStart() {
	 if (me == null)
		 return;
		   	
     mStarted = true;
     
     if (mGoogleApiClient != null)	
	  mGoogleApiClient.connect();    
    }
    
	public void onStop() {	    
    if (me == null)
		 return;
	
	mStarted = false;	
	 
	if (mGoogleApiClient != null)	
    mGoogleApiClient.disconnect();    
    }
	
	/**
	 * Only RC_SIGN_IN is handled; results for codes 4 and 5 from the achievement and leaderboard
	 * screens fall through the switch.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		if (me == null)
  		 return;
		
		if (mGoogleApiClient == null)
  		 return;
		
		switch (requestCode) {

			case RC_SIGN_IN:
				mSignInClicked = false;
				// With this cleared, onConnectionFailed reports a later failure instead of
				// ignoring it.
				mResolvingConnectionFailure = false;
				// RESULT_OK reconnects the client and then calls activityConnectionSuspended; any
				// other result code calls activityConnectionFailed.
				if (resultCode == Activity.RESULT_OK) {
					mGoogleApiClient.connect();
					
					activityConnectionSuspended();
					
				} else {
					activityConnectionFailed();
				}
				break;
		}
	}

     public static void leaderboardRecord(String LeaderBoardId, int scores)
     {
    	 
    	if (me == null)
    		 return;
    	
 		if (mGoogleApiClient == null)
 		     return; 
 		
 		try
 		{
 		Log.d("PlayServices", "leaderboardRecord: "+LeaderBoardId);
 		
 		 // scores is an int, widened to the long that submitScore takes.
 		 Games.Leaderboards.submitScore(mGoogleApiClient, LeaderBoardId, scores);
 		}
         catch(RuntimeException e)
 		 {
 			 Log.d("PlayServices", "excception: "+e.getMessage());
 		 }
     }

     public static void leaderboardOpen(String LeaderBoardId)
     {
    	if (me == null)
   		 return;
    	 
    	if (mGoogleApiClient == null)
		     return; 	
    	
 		Log.d("PlayServices", "leaderboardRecord: "+LeaderBoardId);
 		
 		achievementsOpen();
 		
 		try
 		{
	        // The literal id "all" opens the list of every leaderboard; any other value opens that
	        // single board, both with request code 5.
	        if ("all".equals(LeaderBoardId))
	        	app.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), 5);
	        else
	        	app.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, LeaderBoardId), 5);
	        
 		}
         catch(RuntimeException e)
 		 {
 			 Log.d("PlayServices", "excception: "+e.getMessage());
 		 }
     }

     
     
     public static void achievementsUnlock(String achievementId)
     {
    	 if (me == null)
    		 return;
    	 
    	 if (mGoogleApiClient == null)
		     return;
    	 
    	 try
    	 {
        Games.Achievements.unlock(mGoogleApiClient, achievementId);
    	 }
    	 catch(RuntimeException e)
    	 {
    		 Log.d("PlayServices", "excception: "+e.getMessage());
    	 }
     }

     public static void achievementsIncrement(String achievementId, int step){    	
    	 if (me == null)
    		 return;
    	 
    	 if (mGoogleApiClient == null)
		     return;    	 
    	          
    	 try
    	 {
         // step is passed as given, with no range check here.
         Games.Achievements.increment(mGoogleApiClient, achievementId, step);
    	 }
    	 catch(RuntimeException e)
    	 {
    		 Log.d("PlayServices", "excception: "+e.getMessage());
    	 }
     }
     
     static public void achievementsOpen()
     { 
    	try
    	{
    	 // Unlike the other entry points, the null checks sit inside the try, and every Exception
    	 // is caught, not only RuntimeException.
    	 if (me == null)
    		 return;
    	 
    	 if (mGoogleApiClient == null)
		     return;
    	 
    	 app.startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient),
    	            4);
    	}
    	catch( Exception e ) {
    		Log.d("PlayServices", "excception: "+e.getMessage());
    	}
     }
 
      public static void signInClicked()
    	 {
    	 if (me == null)
    		 return;
    	 
    	 if (mGoogleApiClient == null)
		     return;
    	 
       	 // Set before connecting so a failure still starts a resolution after the automatic
       	 // attempt has been used up.
       	 me.mSignInClicked = true;
       	 
         mGoogleApiClient.connect();
    	 }
         
    	 
    	 public static void signOutclicked()
    	 {
    	 if (me == null)
    		 return;
    	 
    	 if (mGoogleApiClient == null)
		     return;
    	 
       	 // Cleared so a later connection failure is not resolved as if the user had asked to sign
       	 // in.
       	 me.mSignInClicked = false;
       	 
    	 try
    	 {
         Games.signOut(mGoogleApiClient);
    	 }
    	 catch(RuntimeException e)
    	 {
    		 Log.d("PlayServices", "excception: "+e.getMessage());
    	 }
    	 }
    	 
    	 
      /**
       * Declared native, so each call crosses through JNI into native code.
       */
      native private void  playConnectFailed();
      native private void  playConnected();
      native private void  playConnectionSuspended();
      native private void  userDisplayName(String data);
      native private void  userNickname(String data);
      native private void  userId(String data);
      native private void  activityConnectionFailed();
      native private void  activityConnectionSuspended();
    
    
}
