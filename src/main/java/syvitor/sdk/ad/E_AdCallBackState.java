package syvitor.sdk.ad;

/**
 * Ad states sent to Unity; the ordinal is the number the game receives.
 */
public enum E_AdCallBackState {
    CallShow,
    LoadSuccess,
    LoadFailed,
    Display,
    DisplayFailed,
    Start,
    Click,
    Completed,
    Rewarded,
    Close;
}
