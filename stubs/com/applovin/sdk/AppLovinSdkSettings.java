// Stand-in for the AppLovin MAX SDK (com.applovin.sdk), which can't be had or reached here.
// Holds the SDK settings the app sets (only verbose logging).
package com.applovin.sdk;

public class AppLovinSdkSettings {

    private volatile boolean verboseLogging;

    public void setVerboseLogging(boolean isVerboseLoggingEnabled) {
        this.verboseLogging = isVerboseLoggingEnabled;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }
}
