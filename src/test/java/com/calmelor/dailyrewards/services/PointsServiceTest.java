/*
 * Starts PointsService with a "points" extra of "250". It checks that the service stops itself
 * once the command is handled, and that a freshly opened BottomNavigationActivity shows 250, so
 * the extra becomes the stored total.
 */
package com.calmelor.dailyrewards.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.activity.BottomNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PointsServiceTest {

    @Test
    public void keepsThePointsExtraAsTheTotal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointsService.class).putExtra("points", "250");
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        PointsService service = Robolectric.buildService(PointsService.class, intent).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        BottomNavigationActivity activity = Robolectric.setupActivity(BottomNavigationActivity.class);
        assertEquals("250", ((TextView) activity.findViewById(R.id.points_text_in_toolbar)).getText().toString());
    }
}
