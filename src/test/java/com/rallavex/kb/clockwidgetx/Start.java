package com.rallavex.kb.clockwidgetx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start under Robolectric, which stands in for the phone and its home screen: opens the
 * launcher activity that the manifest names, places one ClockWidget, starts the service that the
 * widget asks for, lets the clock tick and writes target/launcher.png and target/widget.png.
 * Run it with: mvn -q test -Dtest=Start
 */
public class Start extends AppCase {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
        int widget = home.createWidget(ClockWidget.class, R.layout.widgetclock);
        Intent asked = shadowOf(app).getNextStartedService();
        Robolectric.buildService(Class.forName(asked.getComponent().getClassName()).asSubclass(Service.class), asked)
                .create().startCommand(0, 1);

        tick();
        View screen = launcher.getWindow().getDecorView();
        save(screen, screen.getWidth(), View.MeasureSpec.UNSPECIFIED, "target/launcher.png");
        save(home.getViewFor(widget), 300, View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                "target/widget.png");
    }

    static void save(View view, int width, int heightSpec, String file) throws IOException {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, width, view.getMeasuredHeight());
        Bitmap shot = Bitmap.createBitmap(width, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
