// Stand-in for Google Play Games Services v2 (com.google.android.gms.games), which can't be had or
// reached here. A Play Games player.
package com.google.android.gms.games;

public interface Player {

    String getPlayerId();
}
