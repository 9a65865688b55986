// Stand-in for the Facebook SDK (com.facebook), which can't be had or reached here.
// Routes the host activity's onActivityResult to the callback registered for its request code
// (the login callback registered through LoginManager.registerCallback).
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    /** True when the result belonged to a registered request code and was handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
