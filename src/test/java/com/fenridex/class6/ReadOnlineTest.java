/*
 * Tests the streaming reader. Against PdfHost it must show the PDF, hide the progress bar and ad
 * container, and log "1" under "myLog---". Against an unreachable port the load must log
 * onPostExecute, show the error toast, stop the progress bar and keep the view invisible.
 */
package com.fenridex.class6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadOnlineTest {

    static ReadOnline open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOnline.class).putExtra("PDF", url);
        return Robolectric.buildActivity(ReadOnline.class, intent).setup().get();
    }

    @Test
    public void streamsThePdfAndShowsItOnceLoaded() throws Exception {
        try (PdfHost host = new PdfHost()) {
            ReadOnline activity = open(host.url("/1.pdf"));
            // waitFor idles the main looper so that the load's posted result can reach the views.
            PdfHost.waitFor(() -> activity.pdfView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.progressBar.getVisibility());
            assertEquals(View.GONE, activity.adContainer.getVisibility());
            assertTrue(ShadowLog.getLogsForTag("myLog---").stream().anyMatch(log -> log.msg.equals("1")));

            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorAndStopsTheProgress() throws Exception {
        // Nothing is expected to listen on loopback port 1, so the connection attempt fails.
        ReadOnline activity = open("http://127.0.0.1:1/1.pdf");
        // Waits for the onPostExecute log line, which marks the end of the load attempt, before
        // checking the failure state.
        PdfHost.waitFor(() -> ShadowLog.getLogsForTag("myLog---").stream().anyMatch(log -> log.msg.equals("onPostExecute")));
        assertEquals(activity.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, activity.pdfView.getVisibility());
    }
}
