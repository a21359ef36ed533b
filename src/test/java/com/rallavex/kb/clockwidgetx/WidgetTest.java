/*
 * Places ClockWidget instances on the ShadowWidgetHost home screen and checks the provider,
 * NewService and ColckWidgetConfig together. Placing and disabling write "wA". Updates start
 * NewService with every placed id. The running service repaints each widget's img view with the
 * face chosen by "clockpre". Deletions toast and stop the service after the last widget goes.
 * runClock draws on single widgets. Widget images are compared with freshly drawn faces through
 * showsSoon, which tolerates a second turning between the two drawings.
 */
package com.rallavex.kb.clockwidgetx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

public class WidgetTest extends AppCase {
    final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    /**
     * Shadow.extract returns the shadow that Robolectric attached to the manager. The cast to
     * ShadowWidgetHost gives access to remove().
     */
    final ShadowWidgetHost home = Shadow.extract(manager);

    int[] place(int count) {
        // Each placement sends the provider its broadcasts, so services may be queued as a side
        // effect.
        return home.createWidgets(ClockWidget.class, R.layout.widgetclock, count);
    }

    /** Starts the service that the receiver last asked for, as Android would. */
    ServiceController<NewService> startAskedService() {
        // Takes one intent off the queue of started services, so repeated calls see later
        // requests.
        Intent asked = shadowOf(app).getNextStartedService();
        assertEquals(NewService.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildService(NewService.class, asked).create().startCommand(0, 1);
    }

    Bitmap[] faces(int... ids) {
        Bitmap[] faces = new Bitmap[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ImageView img = home.getViewFor(ids[i]).findViewById(R.id.img);
            // Gives null for a widget whose img view has not yet been given a drawable.
            faces[i] = img.getDrawable() == null ? null : ((BitmapDrawable) img.getDrawable()).getBitmap();
        }
        return faces;
    }

    @Test
    public void enabledAndDisabledMarkWhetherAWidgetIsPlaced() {
        place(1);
        // The default of false proves that placing a widget wrote true. The default of true below
        // proves that disabling wrote false.
        assertTrue(prefs().getBoolean("wA", false));
        new ClockWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertFalse(prefs().getBoolean("wA", true));
    }

    @Test
    public void updateStartsTheServiceWithEveryPlacedWidget() {
        int first = place(1)[0];
        int[] more = place(2);
        // Discards the service intent from the first placement. The next intent must list all
        // three ids.
        shadowOf(app).getNextStartedService();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NewService.class.getName(), service.getComponent().getClassName());
        int[] ids = service.getIntArrayExtra("appWidgetIds");
        // Sorted, so the check does not depend on the order the ids arrive in.
        Arrays.sort(ids);
        assertArrayEquals(new int[] {first, more[0], more[1]}, ids);
    }

    @Test
    public void serviceInForegroundDrawsTheChosenFaceAndOpensTheLauncher() {
        int[] ids = place(2);
        ServiceController<NewService> service = startAskedService();
        Notification notice = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(R.drawable.ic_clock, notice.getSmallIcon().getResId());
        // The foreground notification must use ic_clock, and its channel must already be
        // registered with NotificationManager.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notice.getChannelId()));

        // A second start command, as another update would send, must not disturb the drawing.
        service.startCommand(0, 2);
        Clocks clocks = new Clocks();
        // With no "clockpre" stored, both widgets show clockFour.
        assertTrue(showsSoon(AppCase::tick, clocks::clockFour, () -> faces(ids)));
        prefs().edit().putInt("clockpre", 2).commit();
        assertTrue(showsSoon(AppCase::tick, clocks::ClockTwo, () -> faces(ids)));
        prefs().edit().putInt("clockpre", 5).commit();
        // The value 5 selects the face that makeMyOwn draws.
        assertTrue(showsSoon(AppCase::tick, () -> new MakeMyOwnClock().makeMyOwn(app), () -> faces(ids)));

        home.getViewFor(ids[1]).findViewById(R.id.img).performClick();
        assertEquals(Main2Activity.class.getName(), nextStarted());
        service.destroy();
        // Once the service is destroyed, the widget image no longer changes.
        assertTrue(stopped(home.getViewFor(ids[0]).findViewById(R.id.img)));
    }

    @Test
    public void deletingToastsAndStopsTheServiceWhoseTimerEndsOnceNoWidgetIsLeft() {
        int[] ids = place(2);
        ServiceController<NewService> service = startAskedService();
        for (int id : ids) {
            assertNull(shadowOf(app).getNextStoppedService());
            // The widget leaves the host before the DELETED broadcast, as on a real home screen.
            // The provider then sees only the widgets that remain.
            home.remove(id);
            new ClockWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
            assertEquals("Clock says byy", ShadowToast.getTextOfLatestToast());
        }
        // The stop request for NewService appears only after the last widget is deleted.
        assertEquals(NewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        service.destroy();
        // Timer.schedule throws IllegalStateException once the timer is cancelled, which proves
        // that destroy ended it.
        assertThrows(IllegalStateException.class, () -> service.get().timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void configScreenPutsTheRadialFaceOnEveryWidget() {
        int[] ids = place(2);
        NewService service = new NewService();
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[1]);
        // The one-element array lets the lambda hand the built activity out of showsSoon.
        ColckWidgetConfig[] screen = new ColckWidgetConfig[1];
        // The configure screen is rebuilt on each try. makeRadGrad's face must appear on both
        // widgets, not only the configured one.
        assertTrue(showsSoon(() -> screen[0] = Robolectric.buildActivity(ColckWidgetConfig.class, configure).setup().get(),
                service::makeRadGrad, () -> faces(ids)));
        assertEquals("Okk i reached ", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen[0]).getResultCode());
        assertEquals(ids[1], shadowOf(screen[0]).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(screen[0].isFinishing());
    }

    @Test
    public void runClockDrawsFourForOneThreeForTwoAndNothingElse() {
        int[] ids = place(3);
        ClockWidget widget = new ClockWidget();
        for (int i = 0; i < 3; i++) {
            // Each pass stores a different "clockpre" and then runs the clock for one widget only.
            prefs().edit().putInt("clockpre", i + 1).commit();
            widget.runClock(app, manager, new int[] {ids[i]});
        }
        Clocks clocks = new Clocks();
        assertTrue(showsSoon(AppCase::tick, clocks::clockFour, () -> faces(ids[0])));
        assertTrue(showsSoon(AppCase::tick, clocks::clockThree, () -> faces(ids[1])));
        // The value 3 draws nothing, so the third widget keeps no drawable.
        assertNull(faces(ids[2])[0]);
    }

    @Test
    public void isMyServiceRunningFindsOnlyRunningServices() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NewService.class);
        // Robolectric's ActivityManager is told that exactly one service, NewService, is running.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(running));
        ClockWidget widget = new ClockWidget();
        // isMyServiceRunning reads the widget's context field, which is set directly here because
        // no broadcast has set it.
        widget.context = app;
        assertTrue(widget.isMyServiceRunning(NewService.class));
        assertFalse(widget.isMyServiceRunning(Service.class));
    }
}
