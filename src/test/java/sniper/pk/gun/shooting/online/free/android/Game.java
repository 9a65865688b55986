package sniper.pk.gun.shooting.online.free.android;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.TestStore;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.AccessToken;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.google.android.gms.games.PlayGames;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Test support: starts the app as Android does and reads what the game received, as a game script
 * would see it.
 */
public final class Game {

    private Game() {
    }

    /** Clears the stand-ins' state (kept across tests in one sandbox) and launches MainActivity. */
    public static MainActivity Launch() {
        TestStore.reset();
        MaxRewardedAd.reset();
        PlayGames.reset();
        YFDataAgent.reset();
        AccessToken.setCurrentAccessToken(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle();
        return activity;
    }

    /** Runs what is waiting on the main thread (SDK callbacks, task listeners). */
    public static void Idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The texts sent to UACommunication.method, oldest first. */
    public static List<String> Received(String method) {
        String prefix = "UACommunication." + method + ": ";
        List<String> texts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
            if (item.msg.startsWith(prefix)) {
                texts.add(item.msg.substring(prefix.length()));
            }
        }
        return texts;
    }
}
