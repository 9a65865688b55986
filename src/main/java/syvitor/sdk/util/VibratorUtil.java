/*
 * Static wrappers that fetch the system Vibrator from the given Context on every call. They then
 * start a timed vibration, play an on/off timing pattern, or cancel whatever is running.
 */
package syvitor.sdk.util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    public static void StartVibrate(Context context, long milliseconds) {
        GetVibrator(context).vibrate(milliseconds);
    }

    /**
     * repeat is the pattern index to repeat from, -1 to play the pattern once.
     */
    public static void StartVibrate(Context context, long[] pattern, int repeat) {
        GetVibrator(context).vibrate(pattern, repeat);
    }

    public static void Cancel(Context context) {
        GetVibrator(context).cancel();
    }

    private static Vibrator GetVibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
