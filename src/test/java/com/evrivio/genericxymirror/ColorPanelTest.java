/*
 * Robolectric tests of the camera screen's colour panel: its toggle button, the layout rules that
 * place it in portrait and landscape, and how the hue, saturation, brightness and contrast bars
 * recolour the result photo and the live overlay. Taps on the bars' icons reset them. Each test
 * starts from Screens.camera() and adds photoTaken() when it needs the result view.
 */
package com.evrivio.genericxymirror;

import static com.evrivio.genericxymirror.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.widget.*;
import com.evrivio.myprofessioncamera.R;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;

/** The colour panel: its placement, its seek bars and their resets. */
@RunWith(RobolectricTestRunner.class)
public class ColorPanelTest {
    /**
     * Passing fromUser as true makes the screen's listener treat the change as a touch; the first
     * test relies on a bare setProgress not being recorded.
     */
    private static void userSets(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /**
     * getRules holds an anchor view id, RelativeLayout.TRUE for a parent alignment, or 0 for an
     * unset rule, which the landscape test uses to show a cleared rule.
     */
    private static int rule(MainActivity activity, int verb) {
        return ((RelativeLayout.LayoutParams) activity.colorConfigLayout.getLayoutParams()).getRules()[verb];
    }

    @Test
    public void thePanelOpensAboveTheMainBarWithTheCurrentValuesAndCloses() {
        MainActivity activity = camera();
        userSets(activity.contrastSeekBar, 500);
        userSets(activity.brightnessSeekBar, 300);
        // Moved without the listener, so opening the panel must bring back the recorded 500 rather
        // than keep 0.
        activity.contrastSeekBar.setProgress(0);

        click(activity, R.id.btl1_colorconfig);
        assertTrue(activity.colorConfigLayout.isShown());
        assertTrue(activity.colorConfigButton.isSelected());
        assertEquals(R.id.lll1_main, rule(activity, RelativeLayout.ABOVE));
        assertEquals(500, activity.contrastSeekBar.getProgress());
        assertEquals(300, activity.brightnessSeekBar.getProgress());

        click(activity, R.id.btl1_colorconfig);
        assertFalse(activity.colorConfigLayout.isShown());
        assertFalse(activity.colorConfigButton.isSelected());
    }

    @Test
    @Config(qualifiers = "land")
    public void sidewaysThePanelSitsBetweenTheBarsOfItsView() {
        MainActivity activity = camera();
        assertEquals("landscape", activity.colorConfigLayout.getTag());

        click(activity, R.id.btl1_colorconfig);
        assertEquals(R.id.lll1_main_secondary_second, rule(activity, RelativeLayout.RIGHT_OF));
        assertEquals(R.id.lll1_main_side, rule(activity, RelativeLayout.LEFT_OF));
        assertEquals(RelativeLayout.TRUE, rule(activity, RelativeLayout.ALIGN_PARENT_BOTTOM));

        // In the share view the panel moves between the share bars and to the top, and
        // ALIGN_PARENT_BOTTOM reads 0, so the live-view bottom rule is cleared rather than left
        // beside the new top rule.
        photoTaken(activity);
        click(activity, R.id.btl1_colorconfig_on_share);
        assertTrue(activity.colorConfigLayout.isShown());
        assertEquals(R.id.lll1_share_top, rule(activity, RelativeLayout.RIGHT_OF));
        assertEquals(R.id.lll1_share, rule(activity, RelativeLayout.LEFT_OF));
        assertEquals(RelativeLayout.TRUE, rule(activity, RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(0, rule(activity, RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void thePhotoShowsAChangeAtOnceAndItsResetBringsItBack() {
        MainActivity activity = photoTaken(camera());
        int original = centre(activity.shownBitmap);

        userSets(activity.hueSeekBar, 0);
        // Hue 0 must move the centre colour beyond near()'s tolerance, a summed channel difference
        // under 30, and swap the icon to its pressed form.
        assertFalse(near(original, centre(activity.shownBitmap)));
        assertTrue(shows(activity.hueIcon, R.drawable.ic_hue_press));
        userSets(activity.saturationSeekBar, 0);
        int grey = centre(activity.shownBitmap);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));

        click(activity, R.id.iv1_hue);
        click(activity, R.id.iv1_saturation);
        // Tapping the icons resets the bars: hue goes back to 180, both icons lose the pressed
        // look and the centre returns within near() of the original.
        assertEquals(180, activity.hueSeekBar.getProgress());
        assertTrue(shows(activity.hueIcon, R.drawable.ic_hue));
        assertTrue(shows(activity.saturationIcon, R.drawable.ic_saturation));
        assertTrue(near(original, centre(activity.shownBitmap)));
    }

    @Test
    public void theLiveOverlayDrawsInTheNewColoursAndTheirReset() {
        MainActivity activity = camera();
        click(activity, R.id.btn1_add_cloud_manually);
        int original = overlayCentre(activity);

        userSets(activity.brightnessSeekBar, 510);
        // Brightness 510 drives the drawn overlay to opaque white at its centre.
        assertEquals(Color.WHITE, overlayCentre(activity));
        assertTrue(shows(activity.brightnessIcon, R.drawable.ic_brightness_press));
        userSets(activity.contrastSeekBar, 0);
        assertEquals(0.0f, activity.contrast, 0);

        // Tapping only the brightness icon also resets contrast, to 1.0, and the contrast icon,
        // while the brightness bar returns to 255.
        click(activity, R.id.iv1_brightness);
        assertEquals(1.0f, activity.contrast, 0);
        assertEquals(255, activity.brightnessSeekBar.getProgress());
        assertTrue(shows(activity.contrastIcon, R.drawable.ic_contrast));
        assertTrue(near(original, overlayCentre(activity)));
    }

    @Test
    public void nextOnTheResultViewResetsTheColoursAndRedrawsThePhoto() {
        MainActivity activity = photoTaken(camera());
        userSets(activity.hueSeekBar, 90);

        click(activity, R.id.btl1_imgnext_on_share);
        // Next sets the hue field to 0 although the bar was at 90, moves to set 0 picture 1 and
        // redraws the photo so its centre again matches the adjusted picture.
        assertEquals(0, activity.hue);
        assertPicture(activity, 0, 1, R.drawable.prof_astronaut_12);
        assertTrue(near(centre(activity.adjustedBitmap), centre(activity.shownBitmap)));
    }
}
