/*
 * Robolectric tests of a photo's path from the shutter to the result view and on: photo data that
 * does not decode, the composed photo shown, cancel, saving for the gallery, answering an
 * image-capture request, sharing and printing. Pressing the shutter alone ends with the error
 * toast, so photoTaken passes the JPEG by calling the screen's pictureCallback itself.
 * assertLiveView checks the state that each path returns to.
 */
package com.evrivio.genericxymirror;

import static com.evrivio.genericxymirror.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.*;
import android.os.*;
import android.print.*;
import android.provider.*;
import com.evrivio.myprofessioncamera.R;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import java.io.*;
import java.nio.file.*;

/** Taking a photo and what the result view does with it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * The toast text shared by undecodable photo data and by a failed save.
     */
    private static final String ERROR = "The photo could not be saved: not enough memory or storage.";

    private static void assertLiveView(MainActivity activity) {
        assertEquals(0, activity.mainViewMode);
        assertTrue(activity.findViewById(R.id.lll1_main).isShown());
        assertTrue(shadowOf(activity.camera).isPreviewing());
        // A shutter with a listener shows the screen can take the next photo.
        assertTrue(activity.findViewById(R.id.btl1_camera).hasOnClickListeners());
    }

    @Test
    public void aPhotoShowsWithThePictureDrawnInAndDataThatDoesNotDecodeGoesBack() {
        MainActivity activity = camera();
        click(activity, R.id.btn1_add_cloud_manually);
        click(activity, R.id.btl1_camera);
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertLiveView(activity);

        activity.pictureCallback.onPictureTaken(jpeg(640, 480, Color.BLUE), activity.camera);
        // Decoded data switches to view mode 2, showing both share bars and the result view.
        assertEquals(2, activity.mainViewMode);
        assertTrue(activity.findViewById(R.id.lll1_share).isShown());
        assertTrue(activity.findViewById(R.id.lll1_share_top).isShown());
        assertTrue(activity.resultView.isShown());
        // assertSame proves the result view displays shownBitmap itself, not another bitmap.
        assertSame(activity.shownBitmap, ((android.graphics.drawable.BitmapDrawable) activity.resultView.getDrawable()).getBitmap());
        assertTrue(activity.pictureFile.exists());
        // The centre carries the composed picture while the corner pixel (5,5) is still the blue
        // photo.
        assertTrue(near(centre(activity.adjustedBitmap), centre(activity.shownBitmap)));
        assertTrue(near(Color.BLUE, activity.shownBitmap.getPixel(5, 5)));
    }

    @Test
    public void cancelDeletesThePhotoAndGoesBackToLiveView() {
        MainActivity activity = photoTaken(camera());
        File photo = activity.pictureFile;

        click(activity, R.id.btl1s_cancel);
        // Cancel deletes the file written for the photo and restarts the preview.
        assertFalse(photo.exists());
        assertLiveView(activity);
        assertTrue(activity.previewRunning);
    }

    @Test
    public void acceptSavesTheComposedPhotoForTheGalleryOrShowsWhyNot() throws Exception {
        MainActivity activity = photoTaken(camera());
        int composed = centre(activity.shownBitmap);

        click(activity, R.id.btl1s_accept);
        File saved = activity.tempFile;
        // Accept writes into the public Pictures directory; the file decodes to the composed
        // centre and its path goes to the media scanner.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        assertTrue(near(composed, centre(BitmapFactory.decodeFile(saved.getPath()))));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertLiveView(activity);

        // Even root cannot write a file into /proc.
        File pictures = saved.getParentFile();
        // The file goes first so the emptied directory can be removed and replaced by the link.
        saved.delete();
        pictures.delete();
        Files.createSymbolicLink(pictures.toPath(), new File("/proc").toPath());
        photoTaken(activity);
        click(activity, R.id.btl1s_accept);
        // The failed save leaves tempFile null, shows the error toast and still returns to live
        // view.
        assertNull(activity.tempFile);
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertLiveView(activity);
    }

    @Test
    public void aCaptureRequestGetsThePhotoAtItsUriOrInline() throws Exception {
        File output = File.createTempFile("requested", ".jpg");
        MainActivity activity = start(MainActivity.class, new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output)));
        photoTaken(activity);
        int composed = centre(activity.shownBitmap);
        click(activity, R.id.btl1s_accept);
        // With a file URI in EXTRA_OUTPUT, accept writes the composed JPEG there, answers
        // RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(near(composed, centre(BitmapFactory.decodeFile(output.getPath()))));

        // A URI that cannot be written to is answered as cancelled.
        activity = photoTaken(start(MainActivity.class, new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File("/proc/a.jpg")))));
        click(activity, R.id.btl1s_accept);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        activity = photoTaken(start(MainActivity.class, new Intent(MediaStore.ACTION_IMAGE_CAPTURE)));
        click(activity, R.id.btl1s_accept);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Without EXTRA_OUTPUT the answer carries the photo as a Bitmap in the "data" extra; it is
        // compared with the first run's composed centre, as each run composes the same blue photo.
        Bitmap inline = shadowOf(activity).getResultIntent().getParcelableExtra("data");
        assertTrue(near(composed, centre(inline)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheSavedJpegThroughAChooser() {
        MainActivity activity = photoTaken(camera());

        click(activity, R.id.btl1s_share);
        Intent chooser = started(activity);
        // The chooser wraps an ACTION_SEND of image/jpeg whose stream is a file that exists and
        // was handed to the media scanner.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(stream.getPath()));
    }

    @Test
    @Config(shadows = {PrintStandIns.Spooler.class, PrintStandIns.PdfWriter.class})
    public void printWritesOnePageWithThePhotoScaledToFit() throws Exception {
        MainActivity activity = photoTaken(camera());
        int composed = centre(activity.shownBitmap);

        // Printing hands an adapter to PrintManager, which the Spooler shadow keeps, and the
        // screen returns to live view at once.
        click(activity, R.id.btl1s_print);
        assertLiveView(activity);
        PrintDocumentInfo[] layout = new PrintDocumentInfo[1];
        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A6)
                .setResolution(new PrintAttributes.Resolution("r", "r", 300, 300)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        // Calling onLayout as a spooler would, for A6 at 300 dpi with no margins, must report a
        // single page.
        PrintStandIns.Spooler.adapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                layout[0] = info;
            }
        }, null);
        assertEquals(1, layout[0].getPageCount());

        File pdf = File.createTempFile("printed", ".pdf");
        PageRange[][] written = new PageRange[1][];
        // onWrite renders all pages into the temporary PDF through the PdfWriter shadow and must
        // call back with the pages written.
        PrintStandIns.Spooler.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES},
                ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_WRITE), null, new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        written[0] = pages;
                    }
                });
        assertNotNull(written[0]);
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        assertEquals("%PDF", new String(bytes, 0, 4, "US-ASCII"));
        // ISO-8859-1 maps each byte to the char of the same code, so the index of FF D8, the JPEG
        // start marker, is also its byte offset.
        int image = new String(bytes, "ISO-8859-1").indexOf("\u00ff\u00d8");
        Bitmap page = BitmapFactory.decodeByteArray(bytes, image, bytes.length - image);
        // 297 is A6's width in points: 4134 mils × 72 / 1000 = 297.6, cut to an integer.
        assertEquals(297, page.getWidth());
        assertTrue(near(composed, centre(page)));
        // The corner pixel (5,5) keeps the page's white, so the photo scaled to fit leaves margin
        // there; a 4:3 photo across 297 points would be about 223 high.
        assertTrue(near(Color.WHITE, page.getPixel(5, 5)));
    }
}
