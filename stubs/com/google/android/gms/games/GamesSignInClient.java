// Stand-in for Google Play Games Services v2 (com.google.android.gms.games), which can't be had or
// reached here. Sign-in and server-side access; see PlayGames for how the stand-in answers.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public interface GamesSignInClient {

    Task<AuthenticationResult> isAuthenticated();

    Task<AuthenticationResult> signIn();

    Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken);
}
