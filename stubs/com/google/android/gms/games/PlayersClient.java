// Stand-in for Google Play Games Services v2 (com.google.android.gms.games), which can't be had or
// reached here. Gives the signed-in player.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public interface PlayersClient {

    Task<Player> getCurrentPlayer();
}
