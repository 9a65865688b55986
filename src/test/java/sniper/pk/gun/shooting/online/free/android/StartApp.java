/*
 * Builds MainActivity with native graphics, so drawing yields real pixels, then dumps the Unity
 * logs, the view tree and a rendered window for a person to read.
 */
package sniper.pk.gun.shooting.online.free.android;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command, not a test (surefire runs it only when named with -Dtest=StartApp):
 * Android, here Robolectric, starts MainActivity; this prints what reached the Unity stand-in and
 * the view tree, and saves the window as target/main-activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Callbacks posted during setup only log once the looper runs, so this step comes before
        // the log dump.
        shadowOf(getMainLooper()).idle();
        for (String tag : new String[]{"UnityPlayer", "UnitySendMessage"}) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                System.out.println(tag + ": " + item.msg);
            }
        }
        View window = activity.getWindow().getDecorView();
        PrintTree(window, "");
        // Sized from the decor view's current layout, which setup has already performed.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory, and opening the file fails
        // if target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-activity.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void PrintTree(View view, String indent) {
        // Views with an id print its bare entry name, such as #main_layout_container; views
        // without one print only their class.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getName() + id);
        // Walks depth-first and adds two spaces per level, so each child prints under its parent.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PrintTree(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
