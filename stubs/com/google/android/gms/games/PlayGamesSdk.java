// Stand-in for Google Play Games Services v2 (com.google.android.gms.games), which can't be had or
// reached here. initialize only checks its argument: nothing needs setting up and nothing is
// contacted.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {

    private PlayGamesSdk() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
    }
}
