/*
 * Exercises the item detail screen under Robolectric. Each test builds ListDetails from an intent
 * carrying the same title and id extras that MainActivity sends, then checks the open counter in
 * shared preferences, the storage permission request and folder creation, the two read buttons,
 * the menu intents, back handling and the banner fallback. Toasts, started activities and
 * requested permissions are read from Robolectric shadows, and the folder is checked in the
 * emulated external storage.
 */
package com.fenridex.class6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ListDetailsTest {

    /**
     * The one permission the screen is expected to request; it is also passed back as the
     * permissions array in simulated results.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The hidden folder the screen is expected to create on a grant and that the delete menu item
     * removes.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), ".com.fenridex.class6");

    /**
     * Returns a controller that has not started; the title extra is "Book " plus the id, so id "2"
     * gives "Book 2".
     */
    static ActivityController<ListDetails> build(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListDetails.class)
                .putExtra("selected-item", "Book " + id).putExtra("id", id);
        return Robolectric.buildActivity(ListDetails.class, intent);
    }

    static ListDetails open(String id) {
        // setup runs create, start, post-create, resume and visible, so every check sees a fully
        // shown screen.
        return build(id).setup().get();
    }

    String count() {
        // Reads the open counter as the screen stores it, a string under "count" in "MyPrefs"; the
        // result is null if it was never written.
        return app.getSharedPreferences("MyPrefs", 0).getString("count", null);
    }

    @Test
    public void opensCountsAsksAndMakesTheFolderOnGrant() {
        ListDetails activity = open("2");
        assertEquals("Book 2", activity.getTitle());
        // The first open in a fresh test stores "1", and the second open below stores "2", so each
        // creation adds one.
        assertEquals("1", count());
        assertEquals(STORAGE[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        ShadowLegacyTypeface font = Shadow.extract(((Button) activity.findViewById(R.id.download)).getTypeface());
        assertEquals("fonts/font.ttf", font.getFontDescription().getFamilyName());
        assertFalse(folder.exists());

        // Calls the result handler directly, with request code 23, as the system would after a
        // grant; the folder and a single toast must follow.
        activity.onRequestPermissionsResult(23, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(folder.isDirectory());
        assertEquals(1, ShadowToast.shownToastCount());

        folder.delete();
        // With the permission already granted, a fresh open is expected to make the folder without
        // going through the result handler.
        shadowOf(app).grantPermissions(STORAGE);
        open("2");
        assertEquals("2", count());
        assertTrue(folder.isDirectory());
    }

    @Test
    public void denialMakesNoFolder() {
        ListDetails activity = open("1");
        // Both a denial and an empty result array, which Android sends when the request is
        // interrupted, must leave no folder, and each shows a toast, hence the count of two.
        activity.onRequestPermissionsResult(23, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(23, STORAGE, new int[0]);
        assertFalse(folder.exists());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void buttonsOpenTheItemsPdfOnlineAndOffline() {
        // Item 15 must map to the R.string.pdf_15 url, and both readers receive that url under the
        // "PDF" extra.
        ListDetails activity = open("15");
        activity.findViewById(R.id.ReadOnline).performClick();
        Intent online = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadOnline.class.getName(), online.getComponent().getClassName());
        assertEquals(activity.getString(R.string.pdf_15), online.getStringExtra("PDF"));

        activity.findViewById(R.id.download).performClick();
        Intent offline = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadOffline.class.getName(), offline.getComponent().getClassName());
        assertEquals(activity.getString(R.string.pdf_15), offline.getStringExtra("PDF"));
    }

    /**
     * Clicks an options menu item and returns the next activity intent it started, or null if it
     * started none.
     */
    Intent click(ListDetails activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuItemsStartTheirIntents() throws Exception {
        ListDetails activity = open("1");
        assertEquals("market://search?q=pub:Example Publisher", click(activity, R.id.more).getDataString());
        assertEquals(activity.getString(R.string.youtube), click(activity, R.id.youtube).getDataString());
        assertEquals(activity.getString(R.string.group), click(activity, R.id.group).getDataString());
        assertEquals(activity.getString(R.string.subscribe4app), click(activity, R.id.subscribe4app).getDataString());
        assertEquals("market://details?id=com.fenridex.class6", click(activity, R.id.rate).getDataString());
        // Exactly one of the menu items clicked above is expected to have shown a toast by this
        // point.
        assertEquals(1, ShadowToast.shownToastCount());

        // Share and feedback start choosers, so the intent they wrap is read from EXTRA_INTENT.
        Intent share = click(activity, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_text)));
        Intent feed = click(activity, R.id.feed).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.email), feed.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(feed.getStringExtra(Intent.EXTRA_TEXT).contains("Android version: "));

        File download = new File(folder, "1.pdf");
        // Creates item 1's downloaded file so that delete_file has something to remove; the &&
        // also asserts that both creations succeeded.
        assertTrue(folder.mkdirs() && download.createNewFile());
        shadowOf(activity).clickMenuItem(R.id.delete_file);
        // Deleting is expected to remove both the file and the now-empty folder, and to show a
        // second toast.
        assertFalse(download.exists() || folder.exists());
        assertEquals(2, ShadowToast.shownToastCount());

        // No app takes fb://, so the page opens on the web.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/examplepage/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, Robolectric throws for an intent that nothing resolves, so only
        // the web intent registered above can start and be recorded.
        shadowOf(app).checkActivities(true);
        assertEquals(web.getData(), click(activity, R.id.fb).getData());

        shadowOf(activity).clickMenuItem(R.id.exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheScreenWhenNoExitAdIsLoaded() {
        ListDetails activity = open("1");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFilledFacebookBannerHidesItsAdMobBanner() {
        // Only create runs, which is enough to build the ad views whose listeners are invoked
        // below.
        ListDetails activity = build("1").create().get();
        for (int[] ids : new int[][]{{R.id.fb_banner_1, R.id.banner_1}, {R.id.fb_banner_2, R.id.banner_2}}) {
            // The first child of each Facebook banner container is taken as the ad view. Its
            // stored listener is fetched by reflection and told the ad loaded, after which the
            // paired AdMob banner must be GONE.
            View facebook = ((ViewGroup) activity.findViewById(ids[0])).getChildAt(0);
            ((com.facebook.ads.AdListener) ReflectionHelpers.getField(facebook, "listener")).onAdLoaded((com.facebook.ads.Ad) facebook);
            assertEquals(View.GONE, activity.findViewById(ids[1]).getVisibility());
        }
    }
}
