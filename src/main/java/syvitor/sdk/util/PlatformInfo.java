/*
 * Holds only a static Instance slot; instances carry no state.
 */
package syvitor.sdk.util;

public class PlatformInfo {

    public static PlatformInfo Instance;

    public PlatformInfo() {
    }
}
