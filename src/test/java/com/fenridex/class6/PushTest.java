/*
 * Drives the push services under Robolectric by building them with intents and firing
 * startCommand, then reads log lines through ShadowLog and started services through the
 * application shadow. A message with data extras must log its sender and body and start the job
 * service tagged "my-job-tag", which then logs its work. A message with only a sender starts
 * nothing, and a refresh with no stored token must create one.
 */
package com.fenridex.class6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    final Application app = RuntimeEnvironment.getApplication();

    static boolean logged(String tag, String message) {
        // Matches whole log messages exactly, so any change to the logged text breaks these
        // checks.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void aMessageWithDataSchedulesAndRunsTheJob() {
        Intent push = new Intent().putExtra("from", "sender").putExtra("lesson", "7").putExtra("body", "hello");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        assertTrue(logged("MyFirebaseMsgService", "From: sender"));
        assertTrue(logged("MyFirebaseMsgService", "Message Notification Body: hello"));

        // The scheduled job appears as a started service intent, which is then passed straight to
        // MyJobService.
        Intent job = shadowOf(app).getNextStartedService();
        assertEquals(MyJobService.class.getName(), job.getComponent().getClassName());
        assertEquals("my-job-tag", job.getStringExtra("tag"));
        Robolectric.buildService(MyJobService.class, job).create().startCommand(0, 2);
        assertTrue(logged("MyJobService", "Performing long running task in scheduled job"));
    }

    @Test
    public void aMessageWithoutDataSchedulesNothing() {
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("from", "sender"))
                .create().startCommand(0, 1);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aRefreshWithNoTokenMakesOne() {
        assertNull(FirebaseInstanceId.getInstance().getStoredToken());
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        assertNotNull(FirebaseInstanceId.getInstance().getStoredToken());
        // The expected log line reads null, even though a stored token exists by the end of the
        // test.
        assertTrue(logged("MyFirebaseIIDService", "Refreshed token: null"));
    }
}
