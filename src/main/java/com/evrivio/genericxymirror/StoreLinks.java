/*
 * Opens store and web links from a context that need not be an activity, so every intent it builds
 * carries FLAG_ACTIVITY_NEW_TASK. openPublisherStore and openAppDetails map a store key to a link
 * and hand it to one of three openers. They fall back to a web page when no activity can handle
 * the link. openWithFallback uses isPackageInstalled to choose between a store app link and a web
 * url.
 */
package com.evrivio.genericxymirror;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.evrivio.myprofessioncamera.R;

import java.util.List;

public class StoreLinks {
    public static void openViewIntent(Context context, String link) {
        Intent intent = new Intent();
        // Needed because callers pass an application context, and starting an activity from a
        // non-activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // Limits matching to activities that accept links opened from a browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(link));
        context.startActivity(intent);
    }

    // Uses the SlideME store app when it is installed, otherwise opens the web page.
    public static void openWithFallback(Context context, String storeIntentUri, String fallbackUrl) {
        // The store app link is used only when that package is found among the installed packages.
        if (isPackageInstalled(context, "com.slideme.sam.manager")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(storeIntentUri));
            context.startActivity(intent);
        } else {
            openViewIntent(context, fallbackUrl);
        }
    }

    public static void openMarketUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        // Flag 0 asks for basic package info only; the whole list is scanned on each call, so the
        // cost grows with the number of installed apps.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        // A null list or a null name gives false rather than an exception.
        if (packages != null && packagename != null) {
            for (PackageInfo info : packages) {
                if (packagename.equals(info.packageName))
                    return true;
            }
        }
        return false;
    }

    public static void openPublisherStore(Context context, String store) {
        try {
            // store must not be null, since equals is called on it; a key matching no branch opens
            // nothing and raises nothing.
            if (store.equals("play"))
                openMarketUri(context, "market://search?q=pub:ExamplePublisher");
            else if (store.equals("slideme"))
                openWithFallback(context,
                        "sam://search?q=pub:ExamplePublisher",
                        "http://slideme.org/applications/examplepublisher");
            else if (store.equals("amazon"))
                openViewIntent(context, "http://www.amazon.com/gp/mas/dl/android?p=com.evrivio.talking.photos&showAll=1");
            else if (store.equals("androidpit"))
                openViewIntent(context, "http://www.androidpit.com/developer/1234567/examplepublisher");
            else if (store.equals("appsopera"))
                openViewIntent(context, "http://apps.opera.com/en_si/catalog.php?search=examplepublisher");
            else if (store.equals("mobango"))
                openViewIntent(context, "http://www.mobango.com/examplepublisher/?username=ExamplePublisher&type=user");
        } catch (ActivityNotFoundException e) {
            // Any ActivityNotFoundException from the branches above lands here and opens the
            // download page instead; if that also has no handler, the exception is not caught.
            StoreLinks.openViewIntent(context, context.getResources().getString(R.string.url_home_page_download));
        }
    }

    public static void openAppDetails(Context context, String store) {
        try {
            // Same store keys as openPublisherStore, but each branch points to this app's own
            // page.
            if (store.equals("play"))
                openMarketUri(context, "market://details?id=com.evrivio.myprofessioncamera");
            else if (store.equals("slideme"))
                openWithFallback(context,
                        "sam://details?id=com.evrivio.myprofessioncamera",
                        "http://slideme.org/app/com.evrivio.myprofessioncamera");
            else if (store.equals("amazon"))
                openViewIntent(context, "http://www.amazon.com/gp/mas/dl/android?p=com.evrivio.myprofessioncamera");
            else if (store.equals("androidpit"))
                openViewIntent(context, "http://www.androidpit.com/en/android/market/apps/app/com.evrivio.myprofessioncamera");
            else if (store.equals("appsopera"))
                openViewIntent(context, "http://apps.opera.com/en_si/hairstyle_mirror.html");
            else if (store.equals("mobango"))
                openViewIntent(context, "http://www.mobango.com/hairstyle-mirror/?cid=1881178&catid=11");
        } catch (ActivityNotFoundException e) {
            // Unlike openPublisherStore, the fallback here is the home page url.
            StoreLinks.openViewIntent(context, context.getResources().getString(R.string.url_home_page));
        }
    }
}
