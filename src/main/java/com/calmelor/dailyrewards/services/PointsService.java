package com.calmelor.dailyrewards.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calmelor.dailyrewards.utils.Constant;

/**
 * Keeps the total from the "points" extra as the user's points total, then stops.
 */
public class PointsService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extra replaces the stored total rather than adding to it. A start without the extra
        // changes nothing.
        if (intent != null && intent.hasExtra("points")) {
            Constant.setString(this, "user_points", intent.getStringExtra("points"));
        }
        // stopSelf(startId) stops only if no later start is pending. NOT_STICKY means the service
        // is not restarted after being killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
