/*
 * Drives the app's launcher activity to resumed under Robolectric, draws its window into
 * target/start.png, and prints which panel is visible along with MainActivity's preview and
 * picture state.
 */
package com.evrivio.genericxymirror;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.view.*;
import com.evrivio.myprofessioncamera.R;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import java.io.*;

/**
 * The app's start on this machine (mvn -B test -Dtest=StartApp): Robolectric plays Android's part,
 * bringing the manifest's launcher activity to resumed. The window goes to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the class named by the launch intent does not extend Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume before returning the activity.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View window = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so this needs a window that has
        // already been measured.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The cast throws ClassCastException if the launcher is not MainActivity.
        MainActivity main = (MainActivity) activity;
        // The main panel is checked before the share panel, and any other state is reported as the
        // wait panel.
        String panel = activity.findViewById(R.id.lll1_main).isShown() ? "live view (main panel)"
                : activity.findViewById(R.id.lll1_share).isShown() ? "result view (share panel)" : "wait panel";
        System.out.println("Started " + launcher.getSimpleName() + ": " + panel + ", preview running " + main.previewRunning
                + ", picture " + main.currentImg + " of set " + main.currentImgSet + " ("
                + context.getResources().getResourceEntryName(main.imageSets[main.currentImg].drawableId) + ")"
                + ", window " + picture.getWidth() + "x" + picture.getHeight() + " in target/start.png");
    }
}
