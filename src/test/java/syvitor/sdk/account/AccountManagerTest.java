/*
 * Robolectric tests of Google sign-in through Play Games and Facebook login through an activity
 * result. They judge each case by the JSON the game gets on LoginSuccessCallBack or
 * LoginFailCallBack, and by IsLogin. Every test launches the app and initialises the account SDK
 * first. Facebook answers are replayed by finding the login intent started for result and
 * returning a result for it. Google results arrive on the main looper, so Game.Idle runs before
 * each check.
 */
package syvitor.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.PlayGames;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import sniper.pk.gun.shooting.online.free.android.Game;
import sniper.pk.gun.shooting.online.free.android.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    private MainActivity activity;

    @Before
    public void launch() {
        activity = Game.Launch();
        // Must follow Launch, which assigns AccountManager.Instance.
        AccountManager.Instance.InitAccountSDK();
    }

    @After
    public void resetSdks() {
        PlayGames.reset();
        AccessToken.setCurrentAccessToken(null);
    }

    private static JSONObject last(String method) throws Exception {
        List<String> texts = Game.Received(method);
        // Fails with the method name when nothing arrived; otherwise the newest message is parsed
        // as JSON.
        assertFalse(method + " not received", texts.isEmpty());
        return new JSONObject(texts.get(texts.size() - 1));
    }

    /** The Facebook login screen started for result, if any (skips the permission request). */
    private ShadowActivity.IntentForResult facebookLoginStarted() {
        // Each getNext call removes the entry it returns. Skipped intents are therefore consumed,
        // and null means no login screen is left in the queue.
        for (ShadowActivity.IntentForResult s; (s = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (s.requestCode == LoginManager.LOGIN_REQUEST_CODE) {
                return s;
            }
        }
        return null;
    }

    /** Checks o's fields: key, value, key, value, ... */
    private static void assertFields(JSONObject o, Object... kv) throws Exception {
        for (int i = 0; i < kv.length; i += 2) {
            // Both sides go through String.valueOf, so an expected int 3 matches a JSON 3 or "3";
            // the key serves as the failure message.
            assertEquals((String) kv[i], String.valueOf(kv[i + 1]), String.valueOf(o.get((String) kv[i])));
        }
    }

    /** Plays the Facebook login screen's answer back through MainActivity.onActivityResult. */
    private void answerFacebookLogin(int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = facebookLoginStarted();
        assertNotNull("Facebook login not started", started);
        // Delivers the result for that intent's request code to the activity.
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        Game.Idle();
    }

    @Test
    public void googleSilentLoginSignsInPlayerWhoWasNotSignedIn() throws Exception {
        // Silent login for a player who is not yet signed in still signs in and reports success.
        AccountManager.Instance.SilentLogin("google");
        Game.Idle();
        String playerId = PlayGames.getPlayersClient(activity).getCurrentPlayer().getResult().getPlayerId();
        // Google reports channel 3 and Facebook 4; the token ends with the player id the Play
        // Games client returns.
        assertFields(last("LoginSuccessCallBack"), "channel", 3, "type", "google", "sdkId", playerId,
                "token", "standin-auth-code:YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com:" + playerId);
        assertTrue(AccountManager.Instance.IsLogin("google"));
    }

    @Test
    public void facebookLoginThroughActivityResultThenLogout() throws Exception {
        AccountManager.Instance.Login("facebook");
        answerFacebookLogin(Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_USER_ID, "fb-user-1")
                .putExtra(LoginManager.EXTRA_TOKEN, "fb-token-1"));
        assertFields(last("LoginSuccessCallBack"), "channel", 4, "type", "facebook", "sdkId", "fb-user-1",
                "token", "fb-token-1");
        assertTrue(AccountManager.Instance.IsLogin("facebook"));

        // Logout needs no idle: IsLogin is false right away.
        AccountManager.Instance.LoginOut("facebook");
        assertFalse(AccountManager.Instance.IsLogin("facebook"));
    }

    @Test
    public void facebookCancelAndErrorReportTheirCodesAndErrorLogsOut() throws Exception {
        AccountManager.Instance.Login("facebook");
        answerFacebookLogin(Activity.RESULT_CANCELED, null);
        // A cancelled screen reports code 101, and errorMsg repeats the code rather than carrying
        // a message.
        assertFields(last("LoginFailCallBack"), "code", 101, "errorMsg", "101", "channel", "facebook");

        // A token expiring one hour ahead (3,600,000 ms) makes IsLogin true before the error, so
        // the later false shows that the error logs out.
        AccessToken.setCurrentAccessToken(new AccessToken("old-token", "fb-user-1",
                new Date(System.currentTimeMillis() + 3_600_000L)));
        assertTrue(AccountManager.Instance.IsLogin("facebook"));
        AccountManager.Instance.Login("facebook");
        answerFacebookLogin(Activity.RESULT_FIRST_USER,
                new Intent().putExtra(LoginManager.EXTRA_ERROR_MESSAGE, "network down"));
        // The "network down" text is not passed on: the code is 102, and errorMsg is again the
        // code.
        assertFields(last("LoginFailCallBack"), "code", 102, "errorMsg", "102", "channel", "facebook");
        assertFalse(AccountManager.Instance.IsLogin("facebook"));
    }

    @Test
    public void googleSignInFailureReportsMinusOneAndUnknownTypeDoesNothing() throws Exception {
        // Signs in first, so the failure that follows has a session to end.
        AccountManager.Instance.Login("google");
        Game.Idle();
        assertTrue(AccountManager.Instance.IsLogin("google"));

        PlayGames.setSignInFailure(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        AccountManager.Instance.Login("google");
        Game.Idle();
        // A CANCELED ApiException from sign-in is reported as code -1 with an empty errorMsg.
        assertFields(last("LoginFailCallBack"), "code", -1, "errorMsg", "", "channel", "google");
        assertFalse(AccountManager.Instance.IsLogin("google"));

        AccountManager.Instance.SilentLogin("twitter");
        AccountManager.Instance.Login("twitter");
        Game.Idle();
        // An unknown channel sends nothing: the counts stay at the one failure and one success
        // from above, and no Facebook screen starts.
        assertEquals(1, Game.Received("LoginFailCallBack").size());
        assertEquals(1, Game.Received("LoginSuccessCallBack").size());
        assertNull(facebookLoginStarted());
        assertFalse(AccountManager.Instance.IsLogin("twitter"));
    }
}
