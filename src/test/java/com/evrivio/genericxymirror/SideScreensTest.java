/*
 * Robolectric tests of the screens around the camera: the help screen's grid and links, the image
 * browser's set buttons and its result, the house-ad carousel with its store and browser links,
 * and the rating prompt shown on back. opened() clicks a view and returns the URI that the next
 * started activity would view. back() seeds the start count and prompt flag, builds a fresh camera
 * screen and presses back.
 */
package com.evrivio.genericxymirror;

import static com.evrivio.genericxymirror.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.*;
import android.widget.*;
import com.evrivio.houseads.HA_MainActivity;
import com.evrivio.myprofessioncamera.R;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

/** The help screen, the image browser, the house ads and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {
    private static String opened(android.app.Activity activity, int view) {
        click(activity, view);
        return started(activity).getDataString();
    }

    @Test
    public void theHelpScreenListsTheContainersFavouritesAndOpensItsLinks() {
        MainActivity camera = camera();
        click(camera, R.id.btl1_help);
        // The help screen is started with the camera screen's own intent, so it gets whatever
        // extras the camera passed.
        HelpActivity help = start(HelpActivity.class, started(camera));

        GridView grid = (GridView) help.findViewById(R.id.lv1_appAboutTopItems);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("DE", ((CatalogItem) grid.getAdapter().getItem(0)).label);
        assertEquals("market://search?q=pub:ExamplePublisher", opened(help, R.id.btn_goplay));
        assertEquals("market://details?id=com.evrivio.myprofessioncamera", opened(help, R.id.btn_rateit));
        assertEquals(help.getString(R.string.url_home_page), opened(help, R.id.ivh1_evrivio));
        assertEquals(help.getString(R.string.url_facebook), opened(help, R.id.ivh1_facebook));

        // With checkActivities on, Robolectric starts an activity only if some activity resolves
        // the intent, so the Instagram link, which nothing handles, ends in the error_url toast.
        shadowOf(help.getApplication()).checkActivities(true);
        click(help, R.id.ivh1_instagram);
        assertEquals(help.getString(R.string.error_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theImageBrowserSwitchesSetsKeepsTheSetWhenRecreatedAndReturnsThePicture() {
        ActivityController<ImgBrowserActivity> controller = controller(ImgBrowserActivity.class, new Intent().putExtra("currentImgSet", 2));
        // Starting with currentImgSet 2 selects the button for set 2 and fills the grid with that
        // set's 14 pictures; set 4 has 13.
        assertTrue(controller.get().findViewById(R.id.btnHC2).isSelected());
        assertEquals(14, controller.get().gridView.getAdapter().getCount());

        click(controller.get(), R.id.btnHC4);
        assertFalse(controller.get().findViewById(R.id.btnHC2).isSelected());
        assertEquals(13, controller.get().gridView.getAdapter().getCount());

        // recreate() runs the save-and-restore cycle of a configuration change; the browser comes
        // back on set 4, not the 2 in its intent.
        ImgBrowserActivity browser = controller.recreate().get();
        assertTrue(browser.findViewById(R.id.btnHC4).isSelected());
        browser.gridView.performItemClick(null, 3, 0);
        Intent result = shadowOf(browser).getResultIntent();
        // The result carries set and picture under keys read from string resources, so both
        // screens use the same names.
        assertEquals(4, result.getIntExtra(browser.getString(R.string.bundle_imgset), 0));
        assertEquals(3, result.getIntExtra(browser.getString(R.string.bundle_imgnum), 0));
    }

    @Test
    public void theHouseAdShowsItsAppWrapsRoundAndOpensItsStorePage() {
        HA_MainActivity ad = start(HA_MainActivity.class, new Intent().putExtra("selectedApp", 1));
        TextView title = (TextView) ad.findViewById(R.id.ad_app_title);
        // selectedApp 1 opens on the second app with its own background colour.
        assertEquals("House app two", title.getText().toString());
        assertEquals(Color.parseColor("#FF4A148C"), ((ColorDrawable) ad.findViewById(R.id.mainAdView).getBackground()).getColor());

        // Forward twice from app two passes app three and wraps to app one; back from there wraps
        // to app three.
        click(ad, R.id.iv_forward);
        click(ad, R.id.iv_forward);
        assertEquals("House app one", title.getText().toString());
        click(ad, R.id.iv_back);
        assertEquals("House app three", title.getText().toString());
        assertEquals("market://details?id=com.example.houseapp.three", opened(ad, R.id.bt_getit));

        // With no store app but a browser, the download page opens instead.
        String download = ad.getString(R.string.url_home_page_download);
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(download)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A ResolveInfo is registered only for the browsable view of the download URL; with
        // checkActivities on, the store link cannot start, so tapping the image falls back to that
        // page.
        shadowOf(ad.getPackageManager()).addResolveInfoForIntent(browse, browser);
        shadowOf(ad.getApplication()).checkActivities(true);
        assertEquals(download, opened(ad, R.id.ad_app_image));

        click(ad, R.id.iv_close);
        assertTrue(ad.isFinishing());
    }

    /** Back on a camera screen started after the given number of starts. */
    private static ActivityController<MainActivity> back(int startsBefore) {
        // camera() serves to reach the preferences: getPreferences is per activity class, so the
        // fresh screen built next reads the same count and flag, and commit writes them before it
        // starts.
        camera().getPreferences(Context.MODE_PRIVATE).edit().putInt("appStartedCount", startsBefore).putBoolean("showEvaluation", true).commit();
        ActivityController<MainActivity> controller = controller(MainActivity.class, launcher());
        controller.get().onBackPressed();
        return controller;
    }

    private static MainActivity answer(int button) {
        // After 4 earlier starts, back shows rateAppDialog, the latest dialog, instead of
        // finishing; the button passed in closes it and finishes the screen.
        MainActivity activity = back(4).get();
        assertFalse(activity.isFinishing());
        assertSame(activity.rateAppDialog, ShadowDialog.getLatestDialog());
        assertTrue(activity.rateAppDialog.isShowing());
        activity.rateAppDialog.findViewById(button).performClick();
        assertFalse(activity.rateAppDialog.isShowing());
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void backAsksForARatingOnceTheAppWasStartedFiveTimes() {
        // After only 2 earlier starts, back finishes at once and no dialog is made.
        MainActivity leaving = back(2).get();
        assertTrue(leaving.isFinishing());
        assertNull(leaving.rateAppDialog);

        answer(R.id.raButtonNoRate);
        // No keeps the static showEvaluation true, so the prompt can come again; Yes clears it and
        // opens the app's store page.
        assertTrue(MainActivity.showEvaluation);

        MainActivity rated = answer(R.id.raButtonYesRate);
        assertFalse(MainActivity.showEvaluation);
        assertEquals("market://details?id=com.evrivio.myprofessioncamera", started(rated).getDataString());

        ActivityController<MainActivity> never = back(4);
        never.get().rateAppDialog.findViewById(R.id.raButtonNeverRate).performClick();
        // Never is checked after pause, when the test expects the preferences written: the flag is
        // stored false and the start count reads 1.
        never.pause();
        SharedPreferences preferences = never.get().getPreferences(Context.MODE_PRIVATE);
        assertFalse(preferences.getBoolean("showEvaluation", true));
        assertEquals(1, preferences.getInt("appStartedCount", 0));
    }
}
