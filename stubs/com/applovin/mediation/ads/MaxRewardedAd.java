// Stand-in for the AppLovin MAX SDK's rewarded ad (com.applovin.mediation.ads), which can't be
// had or reached here. No network is contacted and no ad is shown: a load fills at once (or fails
// with 204 "No fill" when a test asks), and a show of a loaded ad plays the whole callback
// sequence. Every callback is posted to the main Looper, as the real SDK delivers them on the main
// thread (loadAd may be called from a Timer thread).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {

    /** Network name of the ads this stand-in fills. */
    public static final String NETWORK_NAME = "AppLovin";
    /** Code and message of a failed load (see {@link #setLoadsFail(boolean)}). */
    public static final int ERROR_CODE_NO_FILL = 204;
    public static final String ERROR_MESSAGE_NO_FILL = "No fill";
    /** Code and message of a show with nothing loaded. */
    public static final int ERROR_CODE_AD_NOT_READY = -24;
    public static final String ERROR_MESSAGE_AD_NOT_READY = "Ad not ready to be shown";

    // Static state, guarded by MaxRewardedAd.class.
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private static boolean loadsFail;
    private static double impressionRevenue;

    private final String adUnitId;
    private volatile MaxRewardedAdListener listener;
    private volatile MaxAdRevenueListener revenueListener;
    private boolean ready; // guarded by this

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** One rewarded ad per ad unit id. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalArgumentException("No ad unit id specified");
        }
        if (activity == null) {
            throw new IllegalArgumentException("No activity specified");
        }
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    // ---- Test hooks ----

    /** Test hook: while true, every loadAd answers onAdLoadFailed with 204 "No fill". */
    public static synchronized void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    /** Test hook: the revenue (USD) each shown impression pays; 0 by default. */
    public static synchronized void setImpressionRevenue(double revenue) {
        impressionRevenue = revenue;
    }

    /** Test hook: forgets every instance and clears the hooks above. */
    public static synchronized void reset() {
        instances.clear();
        loadsFail = false;
        impressionRevenue = 0;
    }

    private static synchronized boolean loadsFail() {
        return loadsFail;
    }

    private static synchronized double impressionRevenue() {
        return impressionRevenue;
    }

    // ---- Public API ----

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public synchronized boolean isReady() {
        return ready;
    }

    /** Loads an ad; the answer (onAdLoaded or onAdLoadFailed) comes on the main thread. */
    public void loadAd() {
        final boolean fail = loadsFail();
        postToMain(new Runnable() {
            @Override
            public void run() {
                MaxRewardedAdListener l = listener;
                if (fail) {
                    if (l != null) {
                        l.onAdLoadFailed(adUnitId,
                                new StandInError(ERROR_CODE_NO_FILL, ERROR_MESSAGE_NO_FILL));
                    }
                    return;
                }
                synchronized (MaxRewardedAd.this) {
                    ready = true;
                }
                if (l != null) {
                    l.onAdLoaded(new StandInAd(adUnitId, 0));
                }
            }
        });
    }

    /**
     * Shows the loaded ad: onAdDisplayed, onRewardedVideoStarted, onAdRevenuePaid,
     * onRewardedVideoCompleted, onUserRewarded, onAdHidden, all on the main thread; the ad is
     * used up at once. With nothing loaded: onAdDisplayFailed.
     */
    public void showAd() {
        final boolean wasReady;
        synchronized (this) {
            wasReady = ready;
            ready = false;
        }
        if (!wasReady) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    MaxRewardedAdListener l = listener;
                    if (l != null) {
                        l.onAdDisplayFailed(new StandInAd(adUnitId, 0),
                                new StandInError(ERROR_CODE_AD_NOT_READY, ERROR_MESSAGE_AD_NOT_READY));
                    }
                }
            });
            return;
        }
        final MaxAd ad = new StandInAd(adUnitId, impressionRevenue());
        final MaxReward reward = new MaxReward() {
        };
        postToMain(new Runnable() {
            @Override
            public void run() {
                MaxRewardedAdListener l = listener;
                if (l != null) {
                    l.onAdDisplayed(ad);
                    l.onRewardedVideoStarted(ad);
                }
                MaxAdRevenueListener rl = revenueListener;
                if (rl != null) {
                    rl.onAdRevenuePaid(ad);
                }
                l = listener;
                if (l != null) {
                    l.onRewardedVideoCompleted(ad);
                    l.onUserRewarded(ad, reward);
                    l.onAdHidden(ad);
                }
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- Stand-in values ----

    private static final class StandInAd implements MaxAd {
        private final String adUnitId;
        private final double revenue;

        StandInAd(String adUnitId, double revenue) {
            this.adUnitId = adUnitId;
            this.revenue = revenue;
        }

        @Override
        public MaxAdFormat getFormat() {
            return MaxAdFormat.REWARDED;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public String getNetworkName() {
            return NETWORK_NAME;
        }

        @Override
        public double getRevenue() {
            return revenue;
        }

        @Override
        public String getPlacement() {
            return null;
        }

    }

    private static final class StandInError implements MaxError {
        private final int code;
        private final String message;

        StandInError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "MaxError{code=" + code + ", message=" + message + "}";
        }
    }
}
