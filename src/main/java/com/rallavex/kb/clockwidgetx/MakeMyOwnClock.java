/*
 * Renders a 500×500 analog clock bitmap whose face, numeral, tick and hand colours come from
 * per-channel integers stored in SharedPreferences. makeMyOwn reads the colours, paints the face
 * and bezel with a radial gradient, moves the canvas origin to the centre, draws 60 ticks and 12
 * numerals, then calls drawTimeF. drawTimeF reads the current time, turns it into angles and hands
 * them to the coloured hand painters. drawTimeF scales by the radius field that makeMyOwn sets,
 * and it relies on makeMyOwn having already translated the canvas to the centre.
 */
package com.rallavex.kb.clockwidgetx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

/**
 * makeMyOwn reads preferences through the Context it is given rather than through this activity,
 * so it does not depend on onCreate having run.
 */
public class MakeMyOwnClock extends AppCompatActivity {
    /**
     * Face radius in pixels, set to 200 in makeMyOwn and read by drawTimeF to scale hand lengths
     * and widths.
     */
    int radius;
    int CenterX,CenterY;
    /**
     * These first hold the raw time, then are overwritten in drawTimeF with each hand's angle in
     * degrees.
     */
    int hour, mint,sec;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public Bitmap makeMyOwn(Context context) {
        int red, green, blue;
        int textRed, textGreen, textBlue;
        int linesRed, linesGreen, linesBlue;
        int secondHandRed, secondHandGreen, secondHandBlue;
        int minuteHandRed, minuteHandGreen, minuteHandBlue;
        int hourHandRed, hourHandGreen, hourHandBlue;
        // Each colour channel lives in its own preferences file named the same as its key; with
        // nothing stored, the face falls back to black (0,0,0).
        red = context.getSharedPreferences("seekBarRed", Context.MODE_PRIVATE).getInt("seekBarRed", 0);
        green = context.getSharedPreferences("seekBarGreen", Context.MODE_PRIVATE).getInt("seekBarGreen", 0);
        blue = context.getSharedPreferences("seekBarBlue", Context.MODE_PRIVATE).getInt("seekBarBlue", 0);

        // Numerals default to pure green (0,255,0) when no value is stored.
        textRed = context.getSharedPreferences("seekBarTextRed", Context.MODE_PRIVATE).getInt("seekBarTextRed", 0);
        textGreen = context.getSharedPreferences("seekBarTextGreen", Context.MODE_PRIVATE).getInt("seekBarTextGreen", 255);
        textBlue = context.getSharedPreferences("seekBarTextBlue", Context.MODE_PRIVATE).getInt("seekBarTextBlue", 0);

        // The hand painters re-read these same keys with the same defaults, so a renamed key must
        // be changed in both places.
        secondHandRed=context.getSharedPreferences("seekBarSecondRed", Context.MODE_PRIVATE).getInt("seekBarSecondRed", 0);
        secondHandGreen=context.getSharedPreferences("seekBarSecondGreen", Context.MODE_PRIVATE).getInt("seekBarSecondGreen", 255);
        secondHandBlue=context.getSharedPreferences("seekBarSecondBlue", Context.MODE_PRIVATE).getInt("seekBarSecondBlue", 0);

        minuteHandRed=context.getSharedPreferences("seekBarMinuteRed", Context.MODE_PRIVATE).getInt("seekBarMinuteRed", 0);
        minuteHandGreen=context.getSharedPreferences("seekBarMinuteGreen", Context.MODE_PRIVATE).getInt("seekBarMinuteGreen", 255);
        minuteHandBlue=context.getSharedPreferences("seekBarMinuteBlue", Context.MODE_PRIVATE).getInt("seekBarMinuteBlue", 0);

        hourHandRed=context.getSharedPreferences("seekBarHourRed", Context.MODE_PRIVATE).getInt("seekBarHourRed", 0);
        hourHandGreen=context.getSharedPreferences("seekBarHourGreen", Context.MODE_PRIVATE).getInt("seekBarHourGreen", 255);
        hourHandBlue=context.getSharedPreferences("seekBarHourBlue", Context.MODE_PRIVATE).getInt("seekBarHourBlue", 0);


        Log.d("kb", "makeMyOwn: pref is  "+red);
        // Fixed geometry: a 200 px radius centred at (250,250) leaves a 50 px margin inside the
        // 500×500 bitmap.
        radius = 200;
        CenterX = 250;
        CenterY = 250;

        // With radius 200, stops at 0.89, 0.90, 0.95 and 1.00 fall at 178, 180, 190 and 200 px.
        // CLAMP fills everything inside 178 px with the chosen face colour, and the bezel runs
        // black, white, black out to the rim.
        int[] color = new int[4];

        color[0] = Color.rgb(red, green, blue);
        color[1] = Color.BLACK;
        color[2] = Color.WHITE;
        color[3] = Color.BLACK;

        float[] colorPos = new float[4];
        colorPos[0] = 0.89f;
        colorPos[1] = 0.90f;
        colorPos[2] = 0.95f;
        colorPos[3] = 1.00f;

        // An ARGB_8888 bitmap starts fully transparent, so the corners outside the circle stay
        // see-through.
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        RadialGradient radialGradient = new RadialGradient(CenterX, CenterY, radius, color, colorPos, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(radialGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(CenterX, CenterY, radius, paint);

        Paint centerPaint = new Paint();
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.BLACK);

        // A 10 px centre dot, drawn before the hands so the hands paint over it.
        canvas.drawCircle(CenterX, CenterY, 10, centerPaint);

        // From here on (0,0) is the clock centre, and every later rotate pivots around it; the
        // tick, numeral and hand code all depend on this.
        canvas.translate(CenterX, CenterY);

        Paint timePaint = new Paint();
        timePaint.setColor(Color.rgb(textRed, textGreen, textBlue));
        timePaint.setTextAlign(Paint.Align.CENTER);
        // Radius 200 gives 50 px numerals.
        timePaint.setTextSize((float) (radius * 0.25));
        // Tick colour defaults to black when nothing is stored.
        linesRed=context.getSharedPreferences("seekBarLineRed", Context.MODE_PRIVATE).getInt("seekBarLineRed", 0);
        linesGreen=context.getSharedPreferences("seekBarLineGreen", Context.MODE_PRIVATE).getInt("seekBarLineGreen", 0);
        linesBlue=context.getSharedPreferences("seekBarLineBlue", Context.MODE_PRIVATE).getInt("seekBarLineBlue", 0);
        Paint linesPaint1 = new Paint();
        linesPaint1.setColor(Color.rgb(linesRed, linesGreen, linesBlue));
        linesPaint1.setStrokeWidth(8);

        // Ticks run from 160 to 180 px out, ending where the black bezel ring begins.
        float r1 = (float) (radius*0.8);
        float r2 = (float) (radius*0.9);
        // i goes from 1 to 60 in 6° steps, so the last tick lands at 360°, the 12 o'clock spot.
        // Each rotation is undone before the next so angles never accumulate.
        for (int i = 1; i < 61; i++) {

            float ang = 6 * i;
            canvas.rotate(ang);
            canvas.drawLine(0, -r1, 0, -r2, linesPaint1);
            canvas.rotate(-ang);
        }

        // Each numeral is placed by rotating to its hour angle (30° per hour), moving 140 px (0.7
        // × radius) outward, then rotating back so the text stays upright. The same steps are then
        // reversed in opposite order to return the origin to the centre. Without that, later
        // numerals and the hands would drift off centre.
        for (int i = 1; i < 13; i++) {

            float ang = 30 * i;
            canvas.rotate(ang);
            canvas.translate(0, (float) (-radius * 0.7));
            canvas.rotate(-ang);
            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down to centre the glyphs vertically on the point.
            canvas.drawText(String.valueOf(i), 0, 0 - (timePaint.descent() + timePaint.ascent()) / 2, timePaint);
            canvas.rotate(ang);
            canvas.translate(0, (float) (radius*0.7));
            canvas.rotate(-ang);
        }

        // The hands are drawn last so they sit on top of the face, ticks and numerals.
        drawTimeF(context, canvas);


        return bitmap;

    }

    protected void drawTimeF(Context context, Canvas canvas) {

        Calendar calendar = Calendar.getInstance();
        mint = calendar.get(Calendar.MINUTE);
        sec = calendar.get(Calendar.SECOND);
        hour = calendar.get(Calendar.HOUR);
        hour = hour % 12;

        // Integer arithmetic truncates each term. At 3:45:30 this gives 3·30 = 90, plus 8100/360 =
        // 22, plus 5400/21600 = 0, for 112°.
        hour = (hour * 180 / 6) + (mint * 180 / 360) + (sec * 180 / (60 * 360));

        // Hour hand is 100 px long and 14 px wide at radius 200.
        drawHandH(context,canvas, hour, radius*0.5, radius*.07);

        // At 45:30 this gives 45·6 = 270, plus 5400/1800 = 3, for 273°.
        mint = (mint * 180 / 30) + (sec * 180 / (60 * 30));

        // Minute hand is 160 px long and 14 px wide.
        drawHandM(context,canvas, mint, radius*0.8, radius*0.07);


        // Six degrees per second, so the second hand jumps in whole 6° steps (30 s gives 180°).
        sec = (sec * 180 / 30);

        // Second hand is 180 px long and 4 px wide, reaching the inner bezel ring.
        drawHandS(context,canvas, sec, radius*0.9, radius*0.02);

    }

    /**
     * Paints a mid-grey line from the centre at the given angle. It rotates, draws straight up
     * along negative y, then rotates back, leaving the canvas as it found it.
     */
    protected void drawHandHS(Canvas canvas, double degree, double height, double width) {
        float degree2 = (float) degree;
        Paint paintHandHS = new Paint();
        paintHandHS.setStrokeCap(Paint.Cap.ROUND);
        paintHandHS.setColor(Color.rgb(128,128,128));
        paintHandHS.setStrokeWidth((float) width);
        canvas.rotate(degree2);
        canvas.drawLine(0, 0, 0, -(float) height, paintHandHS);
        canvas.rotate(-degree2);
    }

    /**
     * Same grey painter as drawHandHS, with its own Paint.
     */
    protected void drawHandMS(Canvas canvas, double degree, double height, double width) {
        float degree2 = (float) degree;
        Paint paintHandMS = new Paint();
        paintHandMS.setStrokeCap(Paint.Cap.ROUND);
        paintHandMS.setColor(Color.rgb(128,128,128));
        paintHandMS.setStrokeWidth((float) width);
        canvas.rotate(degree2);
        canvas.drawLine(0, 0, 0, -(float) height, paintHandMS);
        canvas.rotate(-degree2);
    }

    /**
     * Same grey painter again, with its own Paint.
     */
    protected void drawHandSD(Canvas canvas, double degree, double height, double width) {
        float degree2 = (float) degree;
        Paint paintHandSD = new Paint();
        paintHandSD.setStrokeCap(Paint.Cap.ROUND);
        paintHandSD.setColor(Color.rgb(128,128,128));
        paintHandSD.setStrokeWidth((float) width);
        canvas.rotate(degree2);
        canvas.drawLine(0, 0, 0, -(float) height, paintHandSD);
        canvas.rotate(-degree2);
    }

    /**
     * Reads the hour colour from preferences on each call (default green), so a newly saved colour
     * shows in the next bitmap produced.
     */
    protected void drawHandH(Context context, Canvas canvas, double degree, double height, double width) {
        int hourHandRed, hourHandGreen, hourHandBlue;
        hourHandRed=context.getSharedPreferences("seekBarHourRed", Context.MODE_PRIVATE).getInt("seekBarHourRed", 0);
        hourHandGreen=context.getSharedPreferences("seekBarHourGreen", Context.MODE_PRIVATE).getInt("seekBarHourGreen", 255);
        hourHandBlue=context.getSharedPreferences("seekBarHourBlue", Context.MODE_PRIVATE).getInt("seekBarHourBlue", 0);


        float degree2 = (float) degree;
        Paint paintHandH = new Paint();
        paintHandH.setStrokeCap(Paint.Cap.ROUND);
        paintHandH.setColor(Color.rgb(hourHandRed,hourHandGreen,hourHandBlue));
        paintHandH.setStrokeWidth((float) width);
        canvas.rotate(degree2);
        canvas.drawLine(0, 0, 0, -(float) height, paintHandH);
        canvas.rotate(-degree2);
    }


    /**
     * Second-hand colour is read fresh each call, defaulting to green, then drawn with the same
     * rotate, draw, rotate-back pattern.
     */
    private void drawHandS(Context context, Canvas canvas, double degree, double height, double width) {
        int secondHandRed, secondHandGreen, secondHandBlue;
        secondHandRed=context.getSharedPreferences("seekBarSecondRed", Context.MODE_PRIVATE).getInt("seekBarSecondRed", 0);
        secondHandGreen=context.getSharedPreferences("seekBarSecondGreen", Context.MODE_PRIVATE).getInt("seekBarSecondGreen", 255);
        secondHandBlue=context.getSharedPreferences("seekBarSecondBlue", Context.MODE_PRIVATE).getInt("seekBarSecondBlue", 0);

        float degree2 = (float) degree;
        Paint paintS = new Paint();
        paintS.setStrokeCap(Paint.Cap.ROUND);
        paintS.setColor(Color.rgb(secondHandRed, secondHandGreen, secondHandBlue));
        paintS.setStrokeWidth((float) width);
        canvas.rotate(degree2);
        canvas.drawLine(0, 0, 0, -(float) height, paintS);
        canvas.rotate(-degree2);

    }

    /**
     * Minute-hand colour is read fresh each call, defaulting to green.
     */
    private void drawHandM(Context context, Canvas canvas, double degree, double height, double width) {

        int minuteHandRed, minuteHandGreen, minuteHandBlue;
        minuteHandRed=context.getSharedPreferences("seekBarMinuteRed", Context.MODE_PRIVATE).getInt("seekBarMinuteRed", 0);
        minuteHandGreen=context.getSharedPreferences("seekBarMinuteGreen", Context.MODE_PRIVATE).getInt("seekBarMinuteGreen", 255);
        minuteHandBlue=context.getSharedPreferences("seekBarMinuteBlue", Context.MODE_PRIVATE).getInt("seekBarMinuteBlue", 0);

        float degree2 = (float) degree;
        Paint paintM = new Paint();
        paintM.setStrokeCap(Paint.Cap.ROUND);
        paintM.setColor(Color.rgb(minuteHandRed,minuteHandGreen,minuteHandBlue));
        paintM.setStrokeWidth((float) width);
        canvas.rotate(degree2);
        canvas.drawLine(0, 0, 0, -(float) height, paintM);
        canvas.rotate(-degree2);
    }
}
