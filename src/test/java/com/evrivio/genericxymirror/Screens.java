package com.evrivio.genericxymirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.widget.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import java.io.*;

/** Starts the app's screens as Android would, and plays the user's and the camera's parts. */
final class Screens {
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent launcher() {
        // The same intent the launcher uses, so the screen sees the start it would get on a
        // device.
        return context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
    }

    /** The camera screen, started to resumed from the launcher's intent. */
    static MainActivity camera() {
        return start(MainActivity.class, launcher());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the window visible, so views are laid out.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The next activity that the app started, from any of its contexts. */
    static Intent started(Activity activity) {
        // Each call takes the intent off the queue: a second call gives the one after it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether the view shows the drawable resource. */
    static boolean shows(ImageView view, int drawableId) {
        // Drawables from one resource share a constant state; comparing the drawables themselves
        // would fail as each load is new.
        return view.getDrawable().getConstantState() == view.getResources().getDrawable(drawableId).getConstantState();
    }

    /** The centre pixel of what the overlay draws now. */
    static int overlayCentre(MainActivity activity) {
        // The overlay must be laid out: a zero width or height makes createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(activity.overlayView.getWidth(), activity.overlayView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.overlayView.draw(new Canvas(drawn));
        return centre(drawn);
    }

    static int centre(Bitmap bitmap) {
        // Integer halves: 640×480 gives (320, 240).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static boolean near(int expected, int actual) {
        // Summed channel difference below 30, alpha ignored, to allow for JPEG loss: (250, 0, 0)
        // and (255, 5, 5) differ by 15.
        return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 30;
    }

    /** The camera screen's current picture is the drawable, at (set, index), decoded and coloured. */
    static void assertPicture(MainActivity activity, int set, int index, int drawableId) {
        assertEquals(set, activity.currentImgSet);
        assertEquals(index, activity.currentImg);
        // Only the centre pixel is compared, so two drawables alike there cannot be told apart.
        assertTrue(near(centre(BitmapFactory.decodeResource(activity.getResources(), drawableId)), centre(activity.adjustedBitmap)));
    }

    /** A photo as the camera hands it over: a JPEG of one colour. */
    static byte[] jpeg(int width, int height, int color) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** A photo taken on the camera screen with the picture placed by hand at its centre. */
    static MainActivity photoTaken(MainActivity activity) {
        // Placed by hand so a picture is drawn without any face in the frame.
        click(activity, com.evrivio.myprofessioncamera.R.id.btn1_add_cloud_manually);
        click(activity, com.evrivio.myprofessioncamera.R.id.btl1_camera);
        activity.pictureCallback.onPictureTaken(jpeg(640, 480, Color.BLUE), activity.camera);
        return activity;
    }
}
