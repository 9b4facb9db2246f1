// Stand-in for Google Play Games (a game's server, not rebuilt here): keeps each leaderboard's best
// score and each achievement's state in memory, and fails on a client that is not connected.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	public static final String API = "games", SCOPE_GAMES = "games";

	public static void signOut(GoogleApiClient client) {
		connected(client);
		GoogleApiClient.player = null;
		client.disconnect();
	}

	public static void connected(GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}

	public static final class Leaderboards {
		public static final Map<String, Long> scores = new HashMap<>();

		public static void submitScore(GoogleApiClient client, String id, long score) {
			connected(client);
			// Always keeps the larger score, while a real Play Games leaderboard may rank lower
			// scores as better.
			scores.merge(id, score, Math::max);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String id) {
			connected(client);
			return new Intent("LEADERBOARD").putExtra("id", id);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			connected(client);
			return new Intent("ALL_LEADERBOARDS");
		}
	}

	public static final class Achievements {
		public static final Set<String> unlocked = new HashSet<>();
		public static final Map<String, Integer> steps = new HashMap<>();

		public static void unlock(GoogleApiClient client, String id) {
			connected(client);
			unlocked.add(id);
		}

		public static void increment(GoogleApiClient client, String id, int numSteps) {
			connected(client);
			// Sums without limit, while a real incremental achievement stops at its total step
			// count.
			steps.merge(id, numSteps, Integer::sum);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			connected(client);
			return new Intent("ACHIEVEMENTS");
		}
	}
}
