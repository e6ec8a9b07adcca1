/*
 * Checks the splash screen's settings fetch, pointed at a server through the networking base-URL
 * system property. With a local config server, it must load Config and open login. With nothing
 * listening, it must show the connect-failure toast and finish without starting anything. The
 * property is cleared after each test so it cannot leak into the next one.
 */
package com.calmelor.dailyrewards.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.androidnetworking.AndroidNetworking;
import com.calmelor.dailyrewards.R;
import com.calmelor.dailyrewards.TestUtil;
import com.prinenix.spintowin.models.Config;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() throws Exception {
        TestUtil.resetStatics();
        System.clearProperty(AndroidNetworking.BASE_URL_PROPERTY);
    }

    @Test
    public void firstLaunchLoadsSettingsAndRoutesToLogin() throws Exception {
        ConfigServer server = ConfigServer.start(0);
        try {
            System.setProperty(AndroidNetworking.BASE_URL_PROPERTY, server.baseUrl());
            SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
            // The fetch runs off the main thread, so the test polls until the splash finishes.
            TestUtil.waitFor(activity::isFinishing);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // Checks that the parsed response was stored as the process-wide Config.
            assertEquals("45", Config.Companion.getConfig().getSpinLimit());
        } finally {
            server.stop();
        }
    }

    @Test
    public void noRouteToServerShowsFailToConnectAndFinishes() throws Exception {
        // A loopback port with nothing listening: the connection is refused.
        System.setProperty(AndroidNetworking.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        TestUtil.waitFor(activity::isFinishing);
        // A refused connection must surface the connect-failure toast.
        assertEquals(activity.getString(R.string.fail_to_connect), ShadowToast.getTextOfLatestToast());
        // A failed fetch must not route to any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
