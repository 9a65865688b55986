// Stand-in for the AppLovin MAX SDK (com.applovin.sdk), which can't be had or reached here.
// The configuration handed to SdkInitializationListener.onSdkInitialized; it carries nothing here.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
