/*
 * Sends an HDMI audio unplug broadcast (plug state 0) to the receiver that OutputDeviceHelper
 * registers, then reads the output device status. On a television configuration the status must
 * become NOT_DETECTED; anywhere else it stays UNKNOWN.
 */
package com.iab.omid.library.applovin.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.iab.omid.library.applovin.adsession.OutputDeviceStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class OutputDeviceHelperTest {

    private static void unplugHdmi() {
        // The action as text, not as the very string object the receiver compares with.
        Intent intent = new Intent("android.media.action.HDMI_AUDIO_PLUG") {
            @Override
            public String getAction() {
                return new String(super.getAction());
            }
        }.putExtra("android.media.extra.AUDIO_PLUG_STATE", 0);
        // The receiver is registered before the broadcast so it is in place when the broadcast is
        // sent, and idling the main looper delivers the broadcast before the status is read.
        OutputDeviceHelper.registerHdmiReceiver(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The television qualifier sets the configuration's UI mode to television, which is the only
     * difference between the two tests.
     */
    @Test
    @Config(qualifiers = "television")
    public void hdmiUnplugOnTelevisionIsNotDetected() {
        unplugHdmi();
        assertEquals(OutputDeviceStatus.NOT_DETECTED, OutputDeviceHelper.getOutputDeviceStatus());
    }

    @Test
    public void statusStaysUnknownOutsideTelevision() {
        unplugHdmi();
        assertEquals(OutputDeviceStatus.UNKNOWN, OutputDeviceHelper.getOutputDeviceStatus());
    }
}
