package sniper.pk.gun.shooting.online.free.android;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * FCM token, stored by PushManager; "" until known.
     */
    public String fcmToken = "";

    private final List<Activity> activityList = new ArrayList<>();

    public void AddActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * Removes the activity and finishes it (CommonManager.ExitGame ends the game this way).
     */
    public void RemoveActivity(Activity activity) {
        activityList.remove(activity);
        activity.finish();
    }
}
