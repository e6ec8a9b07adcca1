/*
 * Checks the application singleton and its shared request queue under Robolectric. The App
 * instance must be the one Robolectric created. A request sent through the queue must reach a
 * local settings server and come back tagged with App.TAG.
 */
package com.calmelor.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import configserver.ConfigServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithItsSdks() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertSame(App.getInstance(), App.getContext());
    }

    @Test
    public void requestQueueFetchesTheSettingsUnderTheAppTag() throws Exception {
        // Port 0 lets the server pick any free port, and baseUrl reports the one it chose.
        ConfigServer server = ConfigServer.start(0);
        try {
            AtomicReference<String> body = new AtomicReference<>();
            StringRequest request = new StringRequest(Request.Method.GET, server.baseUrl() + "/settings.php",
                    body::set, error -> body.set("error: " + error));
            // An empty tag is passed here, yet the request is expected to carry App.TAG
            // afterwards.
            App.getInstance().addToRequestQueue(request, "");
            TestUtil.waitFor(() -> body.get() != null);
            assertTrue(body.get(), body.get().contains("\"spin_limit\""));
            assertEquals(App.TAG, request.getTag());
        } finally {
            server.stop();
        }
    }
}
