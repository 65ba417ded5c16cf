package com.evrivio.genericxymirror;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evrivio.myprofessioncamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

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
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MainActivity main = (MainActivity) activity;
        String panel = activity.findViewById(R.id.lll1_main).isShown() ? "live view (main panel)"
                : activity.findViewById(R.id.lll1_share).isShown() ? "result view (share panel)" : "wait panel";
        System.out.println("Started " + launcher.getSimpleName() + ": " + panel + ", preview running " + main.previewRunning
                + ", picture " + main.currentImg + " of set " + main.currentImgSet + " ("
                + context.getResources().getResourceEntryName(main.imageSets[main.currentImg].drawableId) + ")"
                + ", window " + picture.getWidth() + "x" + picture.getHeight() + " in target/start.png");
    }
}
