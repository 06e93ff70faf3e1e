/*
 * Tests the offline reader against PdfHost. The first open downloads the url's file into the
 * hidden storage folder, shows the PDF, hides the progress bar and ends the title with " 100 %". A
 * second open shows the file from disk without another hit. A 404 must show the error toast, keep
 * the view invisible and leave no file, and a separate test checks the banner fallback, the
 * interstitial setup and back.
 */
package com.fenridex.class6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReadOfflineTest {

    /**
     * The saved file is named after the url's last path segment, as the 1.pdf and missing.pdf
     * checks show.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), ".com.fenridex.class6");

    static ActivityController<ReadOffline> build(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOffline.class).putExtra("PDF", url);
        return Robolectric.buildActivity(ReadOffline.class, intent);
    }

    static ReadOffline open(String url) {
        return build(url).setup().get();
    }

    @Test
    public void downloadsOnceThenShowsFromTheFolder() throws Exception {
        try (PdfHost host = new PdfHost()) {
            ReadOffline activity = open(host.url("/1.pdf"));
            // Download callbacks arrive through the main looper, so waitFor must idle it until the
            // view turns visible.
            PdfHost.waitFor(() -> activity.pdfView.getVisibility() == View.VISIBLE);
            assertTrue(new File(folder, "1.pdf").isFile());
            assertTrue(activity.getTitle().toString().endsWith(" 100 %"));
            assertEquals(View.GONE, activity.progressBar.getVisibility());

            ReadOffline again = open(host.url("/1.pdf"));
            assertEquals(View.VISIBLE, again.pdfView.getVisibility());
            assertEquals(View.GONE, again.progressBar.getVisibility());
            // A single hit across both opens shows that the second open read the saved file.
            assertEquals(1, host.hits.get());

            shadowOf(again).clickMenuItem(android.R.id.home);
            assertTrue(again.isFinishing());
        }
    }

    @Test
    public void aMissingPdfShowsTheErrorAndLeavesNoFile() throws Exception {
        try (PdfHost host = new PdfHost()) {
            ReadOffline activity = open(host.url("/missing.pdf"));
            PdfHost.waitFor(() -> activity.getString(R.string.error_message).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(new File(folder, "missing.pdf").exists());
            assertEquals(View.INVISIBLE, activity.pdfView.getVisibility());
        }
    }

    @Test
    public void aFailedFacebookBannerFallsBackToAdMobAndBackCloses() throws Exception {
        // The local file is placed first so the reader has a copy on disk; nothing is expected to
        // listen on loopback port 1.
        assertTrue(folder.mkdirs() && new File(folder, "1.pdf").createNewFile());
        ReadOffline activity = build("http://127.0.0.1:1/1.pdf").create().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs posted tasks one at a time, so the moment the AdMob banner turns visible is caught
        // before later tasks hide it again.
        while (activity.bannerAdView.getVisibility() != View.VISIBLE && !looper.isIdle()) {
            looper.runOneTask();
        }
        assertEquals(View.VISIBLE, activity.bannerAdView.getVisibility());
        // Draining the rest of the queue is expected to hide the fallback banner again.
        looper.idle();
        assertEquals(View.GONE, activity.bannerAdView.getVisibility());

        // Advancing the clock three seconds lets delayed work create both interstitials.
        looper.idleFor(Duration.ofSeconds(3));
        assertNotNull(activity.fbInterstitial);
        assertNotNull(activity.followUpInterstitial);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
