/*
 * Robolectric tests of the camera screen's live view: the running preview, placing and locking the
 * picture by hand, stepping through the picture sets, choosing pictures from the image browser and
 * the help screen, the flash and resolution menus, the camera switch and the ads button. Preview
 * frames come through frame(), and choices made on other screens return through choose(), which
 * replays the start-for-result round trip.
 */
package com.evrivio.genericxymirror;

import static com.evrivio.genericxymirror.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.hardware.*;
import android.view.*;
import android.widget.*;
import com.evrivio.houseads.HA_MainActivity;
import com.evrivio.myprofessioncamera.R;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The camera screen's live view, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsInLiveViewWithThePreviewAndTheFirstPicture() {
        MainActivity activity = camera();

        // Both the screen's own flag and Robolectric's camera must report a running preview.
        assertTrue(activity.previewRunning && shadowOf(activity.camera).isPreviewing());
        assertTrue(activity.findViewById(R.id.lll1_main).isShown());
        assertPicture(activity, 0, 0, R.drawable.prof_astronaut_10);
    }

    private static void frame(MainActivity activity) {
        // Sized as a YUV 4:2:0 frame, one luma byte per pixel plus half as much chroma: a 640 by
        // 480 preview would take 460800 zero bytes.
        shadowOf(activity.camera).invokePreviewCallback(new byte[activity.previewWidth * activity.previewHeight * 3 / 2]);
    }

    @Test
    public void aPicturePlacedByHandLocksAndUnlocks() {
        MainActivity activity = camera();
        View hint = activity.findViewById(R.id.tv1_point_face);
        frame(activity);
        // With no picture placed, alphaBitmap is 0 and the point-at-face hint shows.
        assertEquals(0, activity.alphaBitmap);
        assertTrue(hint.isShown());

        click(activity, R.id.btn1_add_cloud_manually);
        frame(activity);
        assertTrue(activity.colorMeasured);
        assertFalse(hint.isShown());
        // The frozen centre sits at the overlay's horizontal middle within 1 pixel, and the eye
        // distance is a sixth of its shorter side: a 1080 by 1920 overlay gives 180.
        assertEquals(activity.overlayView.getWidth() / 2.0f, activity.faceCenterXFrozen, 1);
        assertEquals(Math.min(activity.overlayView.getWidth(), activity.overlayView.getHeight()) / 6.0f, activity.eyeDistance, 0.01);
        assertTrue(near(centre(activity.sourceBitmap), overlayCentre(activity)));
        assertTrue(shows(activity.lockButton, R.drawable.ic_lock));

        // Clicking lock and feeding a frame drops the measurement, shows the unlock icon and the
        // hint again, and leaves the overlay's centre fully transparent.
        click(activity, R.id.btl1_lock);
        frame(activity);
        assertFalse(activity.colorMeasured);
        assertTrue(shows(activity.lockButton, R.drawable.ic_unlock));
        assertTrue(hint.isShown());
        assertEquals(0, overlayCentre(activity));

        // A second click without a new frame does not bring the measurement back.
        click(activity, R.id.btl1_lock);
        assertFalse(activity.colorMeasured);
    }

    @Test
    public void previousAndNextWrapAcrossTheSets() {
        MainActivity activity = camera();

        // Previous from set 0 picture 0 wraps to the last picture, set 4 picture 12; two nexts
        // then wrap forward to set 0 picture 0 and on to picture 1.
        click(activity, R.id.btl1_imgprevious);
        assertPicture(activity, 4, 12, R.drawable.prof_receptionist_cartoon_10);
        click(activity, R.id.btl1_imgnext);
        click(activity, R.id.btl1_imgnext);
        assertPicture(activity, 0, 1, R.drawable.prof_astronaut_12);
    }

    /** Request 2's answer from the screen that the button opened, its grid tapped at position. */
    private static void choose(MainActivity activity, int button, Class<? extends Activity> screen, int grid, int position) {
        click(activity, button);
        // The request's component must name the chooser class, and the chooser is started with
        // that very intent so it sees the extras the camera screen put in.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        Activity chooser = start(screen, request);
        ((GridView) chooser.findViewById(grid)).performItemClick(null, position, 0);
        assertTrue(chooser.isFinishing());
        // receiveResult hands the chooser's code and intent back to the camera screen, as Android
        // would when the chooser returns.
        shadowOf(activity).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void theImageBrowserAndTheHelpScreenChooseThePicture() {
        MainActivity activity = camera();

        choose(activity, R.id.btl1_imgbrowse, ImgBrowserActivity.class, R.id.gridview, 3);
        // Tapping position 3 keeps set 0 and picks picture 3.
        assertPicture(activity, 0, 3, R.drawable.prof_astronaut_cartoon_10);
        // The help grid lists de, fr, gb, jp, us: fr's favourite is prof_painter_10.
        choose(activity, R.id.btl1_help, HelpActivity.class, R.id.lv1_appAboutTopItems, 1);
        assertPicture(activity, 3, 14, R.drawable.prof_painter_10);
    }

    private static void assertFlash(MainActivity activity, String mode) {
        // The camera's parameter and the button label must carry the same mode text.
        assertEquals(mode, activity.camera.getParameters().getFlashMode());
        assertEquals(mode, activity.flashButton.getText().toString());
    }

    @Test
    public void theFlashMenuAppliesTheFirstSupportedMode() {
        MainActivity activity = camera();

        click(activity, R.id.btl1_camera_flash);
        assertTrue(activity.flashLayout.isShown() && activity.flashButton.isSelected());
        click(activity, R.id.btl3_flash_off);
        assertFalse(activity.flashLayout.isShown());
        assertFlash(activity, "off");

        // With only off and auto supported, asking for on ends on auto; with none supported, the
        // label reads off.
        shadowOf(activity.cameraSettings.getParameters()).setSupportedFlashModes("off", "auto");
        click(activity, R.id.btl3_flash_on);
        assertFlash(activity, "auto");
        shadowOf(activity.cameraSettings.getParameters()).setSupportedFlashModes();
        click(activity, R.id.btl3_flash_on);
        assertEquals("off", activity.flashButton.getText().toString());
    }

    @Test
    public void theResolutionMenuSetsTheNearestSupportedSize() {
        MainActivity activity = camera();

        click(activity, R.id.btl1_camera_resolution);
        assertTrue(activity.resolutionLayout.isShown());
        click(activity, R.id.btl3_resolution_1024);
        assertFalse(activity.resolutionLayout.isShown());
        // The picture size becomes 800 by 600, the nearest size to 1024 that the camera offers
        // here, while the label keeps the requested 1024.
        assertEquals(800, activity.camera.getParameters().getPictureSize().width);
        assertEquals(600, activity.camera.getParameters().getPictureSize().height);
        assertEquals("1024", activity.resolutionButton.getText().toString());
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        // Each camera is mounted at 90; the front camera's expected display orientation, 270, is
        // 360 minus this.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(id, info);
    }

    @Test
    public void theSwitchRestartsOnTheOtherCameraKeepingTheSettings() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        MainActivity activity = camera();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // The menu buttons are clicked directly, so the flash and resolution settings apply
        // without their menus being opened.
        click(activity, R.id.btl3_flash_off);
        click(activity, R.id.btl3_resolution_640);

        click(activity, R.id.btl1_camera_switch);
        // The switch finishes the screen and starts it again; the relaunch opens camera 1,
        // mirrored, with flash off and the 640 width carried over.
        assertTrue(activity.isFinishing());
        MainActivity restarted = start(MainActivity.class, started(activity));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(restarted.mirrored);
        assertEquals(270, restarted.displayOrientation);
        assertFlash(restarted, "off");
        assertEquals(640, restarted.camera.getParameters().getPictureSize().width);
    }

    @Test
    public void theAdsButtonShowsAndOpensTheContainersFirstAd() {
        MainActivity activity = camera();
        assertTrue(shows(activity.adsButton, R.drawable.ha_icon_2));

        click(activity, R.id.btl1_ads);
        Intent ad = started(activity);
        assertEquals(HA_MainActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(1, ad.getIntExtra("selectedApp", 0));
    }
}
