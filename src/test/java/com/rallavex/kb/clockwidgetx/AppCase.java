package com.rallavex.kb.clockwidgetx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

/** What the app's tests share: the app, its default preferences and the clock's ticks. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    final Application app = RuntimeEnvironment.getApplication();

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    String nextStarted() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lets every one-second timer fire at least once and runs what they posted. */
    static void tick() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when, once what was queued has run, none of the views gets a new image for a second. */
    static boolean stopped(ImageView... views) {
        tick();
        Drawable[] shown = new Drawable[views.length];
        for (int i = 0; i < views.length; i++) shown[i] = views[i].getDrawable();
        tick();
        for (int i = 0; i < views.length; i++) if (views[i].getDrawable() != shown[i]) return false;
        return true;
    }

    /**
     * True once, after the action, every shown bitmap equals the face drawn right then; tried
     * three times, as a second may turn between the two drawings.
     */
    static boolean showsSoon(Runnable action, Supplier<Bitmap> face, Supplier<Bitmap[]> shown) {
        for (int i = 0; i < 3; i++) {
            action.run();
            Bitmap now = face.get();
            boolean same = true;
            for (Bitmap b : shown.get()) same &= b != null && now.sameAs(b);
            if (same) return true;
        }
        return false;
    }
}
