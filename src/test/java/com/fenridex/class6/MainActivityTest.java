/*
 * Checks the launcher list. It must show 15 rows, and tapping position 2 must start ListDetails
 * with that row's text and the id "3", since the id is the position plus one.
 */
package com.fenridex.class6;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappingARowOpensThatItem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(15, list.getCount());

        // performItemClick goes through the list's item click listener, as a real tap would.
        shadowOf(list).performItemClick(2);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListDetails.class.getName(), started.getComponent().getClassName());
        assertEquals(list.getItemAtPosition(2), started.getStringExtra("selected-item"));
        assertEquals("3", started.getStringExtra("id"));
    }
}
