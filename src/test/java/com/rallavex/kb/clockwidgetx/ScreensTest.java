/*
 * Drives the app's screens under Robolectric. These are the launcher Main2Activity with its picker
 * fragments and Pref panel, HelpWidget, the ClockOne and ClockTwo configure screens, CanvasClock
 * and ScrollingActivity. Choices are read back from the default preferences key "clockpre",
 * started intents, activity results and toasts. The preview images are checked with stopped()
 * after their screens are destroyed.
 */
package com.rallavex.kb.clockwidgetx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScreensTest extends AppCase {

    Main2Activity launch() {
        // First proves that the manifest's launcher intent names Main2Activity. setup() then
        // brings the activity up to resumed and visible.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Main2Activity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Main2Activity.class, launch).setup().get();
    }

    @Test
    public void launcherHostsTheFourPickersAndPref() {
        List<Fragment> parts = launch().getSupportFragmentManager().getFragments();
        Set<Class<?>> shown = new HashSet<>();
        // Every attached fragment must have inflated its view. The set comparison then allows no
        // fragment class beyond the five.
        for (Fragment part : parts) {
            assertNotNull(part.getView());
            shown.add(part.getClass());
        }
        assertEquals(Set.of(ClockOneFrag.class, ClockTwoFrag.class, ClockThreeFrag.class,
                ClockFourFrag.class, Pref.class), shown);
    }

    @Test
    public void pickersStoreTheirFaceThenOpenHelpOrToast() {
        Main2Activity main = launch();
        // Each row holds the set button id, the value expected under "clockpre", the title view id
        // and the preview image id. The numbering runs backwards: picker one stores 4 and picker
        // four stores 1.
        int[][] pickers = {
                {R.id.clockoneset, 4, R.id.Txt, R.id.clockone},
                {R.id.clocktwoset, 3, R.id.Txtone, R.id.clocktwo},
                {R.id.clockthreeset, 2, R.id.Txtthree, R.id.clockthree},
                {R.id.clockfourset, 1, R.id.Txtfour, R.id.clockfour}};
        String[] titles = {"CLOCK ONE", "CLOCK TWO", "CLOCK THREE", "CLOCK FOUR"};
        // One tick lets every preview timer draw, so the preview drawables can be checked.
        tick();
        for (int i = 0; i < 4; i++) {
            int[] picker = pickers[i];
            assertEquals(titles[i], ((TextView) main.findViewById(picker[2])).getText().toString());
            assertNotNull(((ImageView) main.findViewById(picker[3])).getDrawable());

            // With "wA" false, a click stores the face and starts HelpWidget without a toast. The
            // toast count still equals i, the toasts from earlier rounds.
            prefs().edit().putBoolean("wA", false).commit();
            main.findViewById(picker[0]).performClick();
            assertEquals(picker[1], prefs().getInt("clockpre", 0));
            assertEquals(HelpWidget.class.getName(), nextStarted());
            assertEquals(i, ShadowToast.shownToastCount());

            // With "wA" true, the same click shows one more toast, with the fixed text checked
            // below.
            prefs().edit().putBoolean("wA", true).commit();
            main.findViewById(picker[0]).performClick();
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Yupp check Home Screen", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void helpWidgetTellsHowToPlaceTheWidget() {
        HelpWidget help = Robolectric.buildActivity(HelpWidget.class).setup().get();
        ViewGroup content = help.findViewById(android.R.id.content);
        // HelpWidget's layout root is the first child of the content frame, and it is a TextView
        // showing R.string.help.
        assertEquals(help.getString(R.string.help), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void prefSavesTheTypedTextAndShowsIt() {
        Main2Activity main = launch();
        TextView label = main.findViewById(R.id.prfview);
        // "Nothing" is shown while nothing has been saved.
        assertEquals("Nothing", label.getText().toString());

        ((EditText) main.findViewById(R.id.editpref)).setText("tea at five");
        main.findViewById(R.id.saveprf).performClick();
        // The text goes into the preferences file "pref" under the key "pref", not into the
        // default preferences.
        assertEquals("tea at five", app.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("pref", null));
        assertEquals("tea at five", label.getText().toString());

        // A second launcher instance reads the stored text back when it is created.
        TextView again = launch().findViewById(R.id.prfview);
        assertEquals("tea at five", again.getText().toString());
    }

    @Test
    public void configureScreensSwitchAndSetTheirFace() {
        // Id 7 stands for the host's configure request. Every result and handed-on intent must
        // carry it back.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        ClockOne one = Robolectric.buildActivity(ClockOne.class, configure).setup().get();
        tick();
        assertNotNull(((ImageView) one.findViewById(R.id.imageView4)).getDrawable());
        // The set button stores face 1, returns RESULT_OK with the same widget id and finishes the
        // screen.
        one.findViewById(R.id.setwidget1).performClick();
        assertEquals(1, prefs().getInt("clockpre", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(one).getResultCode());
        assertEquals(7, shadowOf(one).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(one.isFinishing());

        // Next and Pre hand the widget id and the host's wait for a result on to the other screen.
        one = Robolectric.buildActivity(ClockOne.class, configure).setup().get();
        one.findViewById(R.id.NextClock).performClick();
        Intent next = handedOn(one, ClockTwo.class);
        ClockTwo two = Robolectric.buildActivity(ClockTwo.class, next).setup().get();
        two.findViewById(R.id.setwidget2).performClick();
        assertEquals(2, prefs().getInt("clockpre", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        assertEquals(7, shadowOf(two).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // A fresh ClockTwo is built from the same handed-on intent, so that PreClock is tested on
        // its own.
        two = Robolectric.buildActivity(ClockTwo.class, next).setup().get();
        two.findViewById(R.id.PreClock).performClick();
        handedOn(two, ClockOne.class);
    }

    Intent handedOn(Activity from, Class<?> to) {
        // Takes the next started intent off the queue, so each call checks one hand-off.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // FLAG_ACTIVITY_FORWARD_RESULT makes the new screen's result go to the host that started
        // the first one.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(from.isFinishing());
        return next;
    }

    @Test
    public void previewsStopOnceTheirScreenIsGone() {
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        ActivityController<ClockOne> one = Robolectric.buildActivity(ClockOne.class).setup();
        ActivityController<ClockTwo> two = Robolectric.buildActivity(ClockTwo.class).setup();
        // The previews are kept before the screens are destroyed, so their drawables can still be
        // watched afterwards.
        ImageView[] previews = {one.get().findViewById(R.id.imageView4), two.get().findViewById(R.id.imageView5),
                main.get().findViewById(R.id.clockone), main.get().findViewById(R.id.clocktwo),
                main.get().findViewById(R.id.clockthree), main.get().findViewById(R.id.clockfour)};
        main.destroy();
        one.destroy();
        two.destroy();
        // stopped() ticks twice and fails if any of the six images got a new drawable in between.
        assertTrue(stopped(previews));
    }

    @Test
    public void canvasClockDrawsAFullScreenFace() {
        CanvasClock screen = Robolectric.buildActivity(CanvasClock.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // newClock is the content view itself, not nested in a layout.
        assertEquals(screen.newClock, content.getChildAt(0));
        Bitmap drawn = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888);
        screen.newClock.draw(new Canvas(drawn));
        // The red second hand is drawn last, over the centre; the rim darkens to black at 400 px.
        assertEquals(Color.RED, drawn.getPixel(450, 450));
        // This point is 398 px above the centre, just inside the rim.
        assertTrue(Color.red(drawn.getPixel(450, 52)) < 0x40);
        // At 405 px from the centre the point lies outside the 400 px face, so it stays fully
        // transparent.
        assertEquals(0, drawn.getPixel(450, 45));
    }

    @Test
    public void scrollingActivityToolbarIsItsActionBar() {
        ScrollingActivity screen = Robolectric.buildActivity(ScrollingActivity.class).setup().get();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertNotNull(screen.getSupportActionBar());
        // The toolbar carries the activity's title, which shows it was installed as the support
        // action bar.
        assertEquals(screen.getTitle(), toolbar.getTitle());
    }
}
