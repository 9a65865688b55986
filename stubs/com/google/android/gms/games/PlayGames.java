// Stand-in for Google Play Games Services v2 (com.google.android.gms.games), which can't be had or
// reached here. Keeps the sign-in state for the app's run: signIn() succeeds (no interactive
// sign-in can be shown here) unless a test made sign-ins fail; isAuthenticated() succeeds with the
// current state; getCurrentPlayer() and requestServerSideAccess() fail with
// ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)) before sign-in. The player id is made
// on this device once per run, and the server auth code is made from the client id and the
// player id. Results are Tasks of play-services-tasks, so listeners are called on the main thread.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class PlayGames {

    /** Prefix of the server auth codes: "standin-auth-code:&lt;serverClientId&gt;:&lt;playerId&gt;". */
    public static final String SERVER_AUTH_CODE_PREFIX = "standin-auth-code:";

    // Static state, guarded by PlayGames.class.
    private static boolean signedIn;
    private static Exception signInFailure;
    private static String playerId;

    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new SignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new Players();
    }

    // ---- Test hooks ----

    /**
     * Test hook: while set, every signIn() fails with this exception (e.g.
     * {@code new ApiException(new Status(CommonStatusCodes.CANCELED))}); null lets sign-ins
     * succeed again.
     */
    public static synchronized void setSignInFailure(Exception failure) {
        signInFailure = failure;
    }

    /** Test hook: signs out and clears the sign-in failure. The player id is kept for the run. */
    public static synchronized void reset() {
        signedIn = false;
        signInFailure = null;
    }

    // ---- Stand-in state ----

    private static synchronized String playerId() {
        if (playerId == null) {
            playerId = "a_" + Long.toString(
                    UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        }
        return playerId;
    }

    private static ApiException signInRequired() {
        return new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED));
    }

    private static final class SignInClient implements GamesSignInClient {

        @Override
        public Task<AuthenticationResult> isAuthenticated() {
            boolean state;
            synchronized (PlayGames.class) {
                state = signedIn;
            }
            return Tasks.forResult(new AuthenticationResult(state));
        }

        @Override
        public Task<AuthenticationResult> signIn() {
            synchronized (PlayGames.class) {
                if (signInFailure != null) {
                    return Tasks.forException(signInFailure);
                }
                signedIn = true;
            }
            return Tasks.forResult(new AuthenticationResult(true));
        }

        @Override
        public Task<String> requestServerSideAccess(String serverClientId,
                                                    boolean forceRefreshToken) {
            synchronized (PlayGames.class) {
                if (!signedIn) {
                    return Tasks.forException(signInRequired());
                }
            }
            return Tasks.forResult(SERVER_AUTH_CODE_PREFIX + serverClientId + ":" + playerId());
        }
    }

    private static final class Players implements PlayersClient {

        @Override
        public Task<Player> getCurrentPlayer() {
            synchronized (PlayGames.class) {
                if (!signedIn) {
                    return Tasks.forException(signInRequired());
                }
            }
            final String id = playerId();
            return Tasks.<Player>forResult(new Player() {
                @Override
                public String getPlayerId() {
                    return id;
                }
            });
        }
    }
}
