package com.evrivio.genericxymirror;

import android.graphics.*;
import android.graphics.pdf.*;
import android.print.*;
import org.robolectric.annotation.*;
import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.*;
import java.util.*;

/**
 * Stand-ins for the device's printing, which Robolectric lacks. Spooler keeps the adapter handed to
 * PrintManager, as there is no print spooler to call it; PdfWriter does PdfDocument's native part,
 * drawing each page into a bitmap and writing the pages as a plain PDF of JPEG images (no cross-reference table).
 */
final class PrintStandIns {
    @Implements(PrintManager.class)
    public static class Spooler {
        /**
         * Static: the last print call in this JVM sets it, so each test must print before using
         * it.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            // The app's print call gets no job back.
            return null;
        }
    }

    @Implements(PdfDocument.class)
    public static class PdfWriter {
        private static final List<Bitmap> pages = new ArrayList<>();

        @Implementation
        protected long nativeCreateDocument() {
            // pages is static, so each new document starts it empty; one document at a time only.
            pages.clear();
            return 1;
        }

        /** A raster canvas over a new page bitmap; PdfDocument frees the canvas when the page ends. */
        @Implementation
        protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) throws Exception {
            Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Erased white so that whatever the app leaves undrawn prints white.
            page.eraseColor(Color.WHITE);
            pages.add(page);
            // Canvas's private native raster init gives a handle drawing into the bitmap, which
            // PdfDocument wraps as the page's canvas.
            Method raster = Canvas.class.getDeclaredMethod("nInitRaster", long.class);
            raster.setAccessible(true);
            return (Long) raster.invoke(null, page.getNativeInstance());
        }

        @Implementation
        protected void nativeFinishPage(long document) {
        }

        @Implementation
        protected void nativeClose(long document) {
        }

        /** Objects 1 and 2 are the catalog and the page tree; each page adds its page, JPEG image and contents. */
        @Implementation
        protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
            StringBuilder kids = new StringBuilder();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Page i takes objects 3 + 3i, the next two for its image and contents: the second
            // page uses 6, 7 and 8.
            for (int i = 0, page = 3; i < pages.size(); i++, page += 3) {
                Bitmap bitmap = pages.get(i);
                String size = bitmap.getWidth() + " " + bitmap.getHeight();
                // Scales the unit-square image to the full page, width by height.
                String contents = "q " + bitmap.getWidth() + " 0 0 " + bitmap.getHeight() + " 0 0 cm /Im Do Q";
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                // Compressed before the header, since /Length must equal the JPEG's byte count.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                kids.append(page).append(" 0 R ");
                ascii(body, page + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + size + "] /Resources << /XObject << /Im "
                        + (page + 1) + " 0 R >> >> /Contents " + (page + 2) + " 0 R >> endobj\n" + (page + 1) + " 0 obj << /Type /XObject /Subtype /Image /Width "
                        + bitmap.getWidth() + " /Height " + bitmap.getHeight() + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length "
                        + jpeg.size() + " >> stream\n");
                jpeg.writeTo(body);
                // contents is plain ASCII, so its char length is its byte length.
                ascii(body, "\nendstream endobj\n" + (page + 2) + " 0 obj << /Length " + contents.length() + " >> stream\n" + contents + "\nendstream endobj\n");
            }
            // Written after the loop, as the page tree must list every page; the bodies wait in a
            // buffer till then.
            ascii(out, "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >> endobj\n");
            body.writeTo(out);
            ascii(out, "trailer << /Root 1 0 R >>\n%%EOF\n");
        }

        private static void ascii(OutputStream out, String text) throws IOException {
            out.write(text.getBytes(StandardCharsets.US_ASCII));
        }
    }
}
