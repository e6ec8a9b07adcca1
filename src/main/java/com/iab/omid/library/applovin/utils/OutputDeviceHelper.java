/*
 * Tracks whether HDMI audio output is plugged in and exposes the result as a shared static status.
 * registerHdmiReceiver must run first; until a plug broadcast arrives, the status stays UNKNOWN.
 * getOutputDeviceStatus reports the recorded status only when a.a() returns CTV.
 */
package com.iab.omid.library.applovin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.iab.omid.library.applovin.adsession.DeviceCategory;
import com.iab.omid.library.applovin.adsession.OutputDeviceStatus;
import com.safedk.android.utils.Logger;

public class OutputDeviceHelper {

    /**
     * Written only by the receiver below and read by the getter.
     */
    private static OutputDeviceStatus deviceStatus = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus getOutputDeviceStatus() {
        // On a non-CTV device, any recorded value is ignored and UNKNOWN is returned.
        return a.a() == DeviceCategory.CTV ? deviceStatus : OutputDeviceStatus.UNKNOWN;
    }

    public static void registerHdmiReceiver(final Context context) {
        IntentFilter intentFilter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");

        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/applovin/utils/e$a;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
                String action = intent.getAction();

                if ("android.media.action.HDMI_AUDIO_PLUG".equals(action)) {

                    int hdmiPluggedKey = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);

                    // Any state other than plugged (1) or unplugged (0) leaves the status unchanged
                    if (hdmiPluggedKey == 1) {
                        // Plugged in (1) maps to UNKNOWN rather than a detected state; only
                        // unplugged (0) yields NOT_DETECTED.
                        deviceStatus = OutputDeviceStatus.UNKNOWN;
                    } else if (hdmiPluggedKey == 0) {
                        deviceStatus = OutputDeviceStatus.NOT_DETECTED;
                    }
                }
            }
        };

        // Each call registers a new receiver, so repeated calls make several receivers write the
        // same value.
        context.registerReceiver(receiver, intentFilter);
    }
}
