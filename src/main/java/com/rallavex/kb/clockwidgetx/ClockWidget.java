/*
 * Home-screen widget provider that keeps the shared "wA" preference in step with whether any
 * instance exists and hands redrawing to NewService. onEnabled sets the flag and onDisabled clears
 * it, and the picker fragments read it. onUpdate collects every widget id of this provider and
 * starts the service with them, as a foreground service on Android 8 and later. onDeleted stops
 * the service once no instances remain, and runClock is a Timer-driven redraw that picks a face
 * from a stored preference and pushes a bitmap to each given widget every second.
 */
package com.rallavex.kb.clockwidgetx;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implementation of App Widget functionality.
 */
public class ClockWidget extends AppWidgetProvider {

    Context context;
    private PendingIntent service =null;

    Intent intentService;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d("kb", "onEnabled: is called ");
        // "wA" marks that a widget is placed on the home screen
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        sp.putBoolean("wA",true);
        sp.apply();
    }

    /**
     * Walks the services ActivityManager reports as running and matches on the fully qualified
     * class name; on Android 8 and later that list covers only this app's own services.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.d("kb", "onReceive: Called");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.d("kb", "onUpdate called");
        // The ids passed in are replaced by every id bound to this provider, so the service gets
        // the full set even when only one widget triggered the update.
        appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ClockWidget.class));
        intentService = new Intent(context.getApplicationContext(),NewService.class);
        intentService.putExtra("appWidgetIds",appWidgetIds);
        // From API 26 a background app may not start a plain service, so startForegroundService is
        // used, and the service must then call startForeground shortly after starting or the
        // system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            context.startForegroundService(intentService);
        }
        else {
            context.startService(intentService);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // onDisabled runs when the last instance is removed, so clearing "wA" sends later presses
        // in the picker fragments to HelpWidget again.
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        sp.putBoolean("wA",false);
        sp.apply();
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Toast.makeText(context,"Clock says byy",Toast.LENGTH_LONG).show();
        // The host takes the widgets off before this call, so the service stops with the last one.
        if (AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, ClockWidget.class)).length == 0) {
            context.stopService(new Intent(context.getApplicationContext(), NewService.class));
        }
    }
    /**
     * Reads the face choice once, so later preference changes do not affect this timer, and the
     * default 1 applies when "clockpre" was never stored. On each tick, cl 1 draws clockFour, cl 2
     * draws clockThree, and any other value, such as 3, leaves the widgets untouched.
     */
    public void runClock(final Context context, AppWidgetManager appWidgetManager,final int[] appWidgetIds){
        final int cl = PreferenceManager.getDefaultSharedPreferences(context).getInt("clockpre",1);
        Log.d("Kb","Pref is = "+cl);
        // The Handler takes the calling thread's looper, so the RemoteViews pushes run on that
        // thread instead of the Timer thread.
        final Handler handler = new Handler();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final int N = appWidgetIds.length;

                        Clocks clocks1 = new Clocks();
                        for (int i = 0 ;i<N;i++) {
                            int appWidgetId = appWidgetIds[i];
                            // A new RemoteViews per widget per tick, so each updateAppWidget call
                            // sends one complete layout with just the current bitmap.
                            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widgetclock);
                            if (cl == 1) {

                                views.setImageViewBitmap(R.id.img, clocks1.clockFour());
                                appWidgetManager.updateAppWidget(appWidgetId,views);
                            }
                            else if (cl == 2) {
                                views.setImageViewBitmap(R.id.img,clocks1.clockThree());
                                appWidgetManager.updateAppWidget(appWidgetId,views);
                            }
                        }
                    }
                });
            }
        },0, 1000);
    }
}
