/*
 * Checks the drawn clock faces pixel by pixel, and the hand angles that each face works out. The
 * two anonymous subclasses empty out the hand drawing, so their pixels do not depend on the time
 * of the call. at() samples a face in polar coordinates around the point (250, 250), assertNear
 * allows for dithered channels, and colours() collects the distinct pixel values of a bitmap. Hand
 * angles are compared with a Calendar that is read in the same second as the face.
 */
package com.rallavex.kb.clockwidgetx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class FacesTest extends AppCase {
    /** The faces without their hands, so that no pixel moves with the time. */
    final Clocks still = new Clocks() {
        @Override
        protected void drawTime(Canvas canvas) {
        }

        @Override
        protected void drawTimeF(Canvas canvas) {
        }
    };
    /**
     * MakeMyOwnClock draws its hands through a method that also takes a Context, so it needs its
     * own override.
     */
    final MakeMyOwnClock ownStill = new MakeMyOwnClock() {
        @Override
        protected void drawTimeF(Context context, Canvas canvas) {
        }
    };

    /** The pixel at this angle clockwise from 12 and this distance from the face's centre. */
    static int at(Bitmap face, double degrees, double radius) {
        // With no downward offset, the sample lies exactly on the polar point.
        return at(face, degrees, radius, 0);
    }

    /**
     * down moves the sample straight down by that many pixels. It is for marks drawn below their
     * polar point.
     */
    static int at(Bitmap face, double degrees, double radius, int down) {
        double a = Math.toRadians(degrees);
        // For example, 90 degrees at radius 100 gives x = 250 + 100 = 350 and y = round(250 - 0) =
        // 250, the point level with the centre toward 3.
        return face.getPixel((int) Math.round(250 + radius * Math.sin(a)), (int) Math.round(250 - radius * Math.cos(a)) + down);
    }

    /** Gradient fills may be dithered, so a channel may stray by a step or two. */
    static void assertNear(int expected, int actual) {
        // Shifts of 0, 8, 16 and 24 reach the blue, green, red and alpha bytes. Against black,
        // 0xFF020101 passes and 0xFF030000 fails on red.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) <= 2);
        }
    }

    static Set<Integer> colours(Bitmap b) {
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // The stride equals the width, so the rows are packed one after another.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        Set<Integer> colours = new HashSet<>();
        for (int p : pixels) colours.add(p);
        return colours;
    }

    @Test
    public void makeMyOwnPaintsTheStoredFaceColourOrBlack() {
        // No colour keys are stored yet, so the face between the centre and the ring must be
        // black.
        Bitmap plain = ownStill.makeMyOwn(app);
        assertNear(Color.BLACK, at(plain, 3, 100));
        assertTrue(colours(plain).contains(Color.GREEN));

        // Each channel lives in its own preferences file named after its key, not in the default
        // preferences.
        String[] keys = {"seekBarRed", "seekBarGreen", "seekBarBlue"};
        int[] stored = {200, 100, 50};
        for (int i = 0; i < 3; i++) {
            app.getSharedPreferences(keys[i], Context.MODE_PRIVATE).edit().putInt(keys[i], stored[i]).commit();
        }
        assertNear(Color.rgb(200, 100, 50), at(ownStill.makeMyOwn(app), 3, 100));
    }

    @Test
    public void preButtonIsBlankAndDrawPagePaintsOneCircle() {
        // The button is 150 by 100, and its only pixel value is 0, fully transparent.
        Bitmap button = still.preButton();
        assertEquals(150, button.getWidth());
        assertEquals(100, button.getHeight());
        assertEquals(Set.of(0), colours(button));

        Bitmap page = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Set<Integer> opaque = new HashSet<>();
        // A random radius under 2 px leaves no opaque pixel, so a few tries are allowed.
        for (int i = 0; i < 3 && opaque.isEmpty(); i++) {
            still.drawPage(new Canvas(page));
            for (int c : colours(page)) if (Color.alpha(c) == 255) opaque.add(c);
        }
        // Exactly one fully opaque colour must remain, whatever the circle's random size.
        assertEquals(1, opaque.size());
    }

    @Test
    public void handAnglesFollowTheTimeOfTheCall() {
        // Each supplier works out one face and returns the hour, minute and second angles left in
        // its fields.
        Supplier<int[]>[] faces = new Supplier[] {
            () -> { Clocks c = new Clocks(); c.ClockOne(); return new int[] {c.hour, c.mint, c.sec}; },
            () -> { Clocks c = new Clocks(); c.clockFour(); return new int[] {c.hour, c.mint, c.sec}; },
            () -> { NewService s = new NewService(); s.makeRadGrad(); return new int[] {s.hour, s.mint, s.sec}; },
            () -> { MakeMyOwnClock m = new MakeMyOwnClock(); m.makeMyOwn(app); return new int[] {m.hour, m.mint, m.sec}; },
            () -> {
                NewClock v = new NewClock(app);
                // NewClock sets its angle fields only while drawing its hands, so it needs a
                // canvas to draw into.
                v.drawTimeF(new Canvas(Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888)));
                return new int[] {v.hour, v.mint, v.sec};
            }
        };
        for (Supplier<int[]> face : faces) {
            Calendar before;
            Calendar after;
            int[] angles;
            // Repeats until both Calendar reads fall in the same second, so the expected angles
            // match the time the face used.
            do {
                before = Calendar.getInstance();
                angles = face.get();
                after = Calendar.getInstance();
            } while (before.get(Calendar.SECOND) != after.get(Calendar.SECOND));
            // Calendar.HOUR runs from 0 to 11, so 15:00 and 3:00 give the same hour angle.
            int h = before.get(Calendar.HOUR);
            int m = before.get(Calendar.MINUTE);
            int s = before.get(Calendar.SECOND);
            // Degrees clockwise from 12, each term truncated: 3:45:30 gives 112, 273 and 180.
            assertArrayEquals(new int[] {h * 30 + m / 2, m * 6 + s / 10, s * 6}, angles);
        }
    }

    @Test
    public void ringFacesHaveTheirStopsAndSixtyTicks() {
        // The still faces are used so that no hand covers the sampled points.
        Bitmap three = still.clockThree();
        Bitmap four = still.clockFour();
        for (Bitmap face : new Bitmap[] {three, four, ownStill.makeMyOwn(app)}) {
            // Between two ticks: the face colour, then black at 0.9 of the radius, white at 0.95
            // and black again at the rim.
            assertTrue(Color.red(at(face, 3, 180)) < 0x40);
            assertTrue(Color.red(at(face, 3, 190)) > 0xC0);
            assertTrue(Color.red(at(face, 3, 199)) < 0x40);
        }
        // Inside the ring, clockThree and clockFour are white. makeMyOwn was checked for black in
        // the first test.
        assertNear(Color.WHITE, at(three, 3, 100));
        assertNear(Color.WHITE, at(four, 3, 100));
        // There are 60 ticks at 6-degree steps. The sample radius of 170 is 0.85 of the 200 px
        // rim.
        for (int i = 0; i < 60; i++) {
            // clockThree's ticks hang 8 px straight down from 0.85 of the radius.
            assertEquals("tick " + i, Color.BLACK, at(three, i * 6, 170, 4));
            // clockFour's ticks cross radius 170 on their own line, so no offset is needed.
            assertEquals("tick " + i, Color.BLACK, at(four, i * 6, 170));
        }
    }
}
