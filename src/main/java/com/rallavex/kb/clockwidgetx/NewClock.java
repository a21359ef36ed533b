/*
 * Custom View that draws a live analog clock: a white face, black ticks and numerals, black hour
 * and minute hands and a red second hand, each hand backed by a grey line. onDraw paints the face,
 * moves the origin to the centre and calls drawTimeF. drawTimeF converts the current time into
 * angles and passes them to the hand painters, scaled by the radius field set in onDraw. onDraw
 * ends with invalidate, so the view keeps redrawing and the hands follow the time.
 */
package com.rallavex.kb.clockwidgetx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

public class NewClock extends View {
    /**
     * Reset to 400 at the start of every onDraw.
     */
    float radius;
    int CenterX, CenterY;
    int[] color;
    int hour, mint, sec;
    LinearLayout linearLayout;
    float canvasY;

    public NewClock(Context context) {
        super(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The geometry is fixed rather than taken from the view size: a 400 px radius at (450,450)
        // needs 850×850 px to show in full.
        radius = 400;
        CenterX = 450;
        CenterY = 450;


        // Stops at 0.89–1.00 of 400 px put the white face inside 356 px and a black, white, black
        // bezel at 360, 380 and 400 px.
        int[] color = new int[4];
        color[0] = Color.WHITE;
        color[1] = Color.BLACK;
        color[2] = Color.WHITE;
        color[3] = Color.BLACK;

        float[] colorPos = new float[4];
        colorPos[0] = 0.89f;
        colorPos[1] = 0.90f;
        colorPos[2] = 0.95f;
        colorPos[3] = 1.00f;


        RadialGradient radialGradient = new RadialGradient(CenterX, CenterY, radius, color, colorPos, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(radialGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(CenterX, CenterY, radius, paint);


        Paint centerPaint = new Paint();
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.BLUE);

        canvas.drawCircle(CenterX, CenterY, 10, centerPaint);

        // After this, (0,0) is the clock centre, so every later rotation turns around it.
        canvas.translate(CenterX, CenterY);

        Paint timePaint = new Paint();
        timePaint.setColor(Color.BLACK);
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setTextSize((float) (radius * 0.25));

        Paint linesPaint1 = new Paint();
        linesPaint1.setColor(Color.BLACK);
        linesPaint1.setStrokeWidth(8);

        // Ticks span 320 to 360 px from the centre, ending at the inner black ring.
        float r1 = (float) (radius*0.8);
        float r2 = (float) (radius*0.9);
        for (int i = 1; i < 61; i++) {

            float ang = 6 * i;
            canvas.rotate(ang);
            canvas.drawLine(0, -r1, 0, -r2, linesPaint1);
            canvas.rotate(-ang);
        }

        // Numerals are 100 px tall and sit 280 px from the centre, using the same rotate, move,
        // unrotate sequence, reversed afterwards.
        for (int i = 1; i < 13; i++) {

            float ang = 30 * i;
            canvas.rotate(ang);
            canvas.translate(0, (float) (-radius * 0.7));
            canvas.rotate(-ang);
            canvas.drawText(String.valueOf(i), 0, 0 - (timePaint.descent() + timePaint.ascent()) / 2, timePaint);
            canvas.rotate(ang);
            canvas.translate(0, (float) (radius * 0.7));
            canvas.rotate(-ang);
        }

        drawTimeF(canvas);

        // This asks for another draw as soon as the current one finishes; without it the hands
        // would freeze at the first frame.
        invalidate();
    }

    protected void drawTimeF(Canvas canvas) {

        Calendar calendar = Calendar.getInstance();
        mint = calendar.get(Calendar.MINUTE);
        sec = calendar.get(Calendar.SECOND);
        hour = calendar.get(Calendar.HOUR);
        hour = hour % 12;

        // Same truncating integer arithmetic as the bitmap clock; 9:00:00 gives 270°.
        hour = (hour * 180 / 6) + (mint * 180 / 360) + (sec * 180 / (60 * 360));

        // The grey line (120 px long, about 29 px wide) is drawn first at the same angle. The 200
        // px, 28 px wide black hour hand then covers it except for a thin margin.
        drawHandHS(canvas, hour, radius * 0.3, radius * .073);

        drawHand(canvas, hour, radius * .5, radius * .07);

        mint = (mint * 180 / 30) + (sec * 180 / (60 * 30));

        // The grey line sits 2° behind the minute hand, 280 px long, and is drawn before the 320
        // px black hand so the hand lies on top.
        drawHandMS(canvas, mint - 2, radius * 0.7, radius * .073);
        drawHand(canvas, mint, radius * 0.8, radius * 0.07);


        sec = (sec * 180 / 30);

        // Again the grey line trails by 2° (320 px long, about 9 px wide), and the red hand (360
        // px long, 8 px wide) is drawn over it.
        drawHandSD(canvas, sec - 2, radius * 0.8, radius * .023);
        drawHandS(canvas, sec, radius * 0.9, radius * .02);

    }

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
     * Black painter shared by the hour and minute hands; only angle, length and width differ
     * between them.
     */
    protected void drawHand(Canvas canvas, double degree, double height, double width) {
        float degree2 = (float) degree;
        Paint paintHand = new Paint();
        paintHand.setStrokeCap(Paint.Cap.ROUND);
        paintHand.setColor(Color.BLACK);
        paintHand.setStrokeWidth((float) width);
        canvas.rotate(degree2);
        canvas.drawLine(0, 0, 0, -(float) height, paintHand);
        canvas.rotate(-degree2);
    }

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
     * Red painter for the second hand, using the same rotate, draw, rotate-back pattern.
     */
    protected void drawHandS(Canvas canvas, double degree, double height, double width) {
        float degree2 = (float) degree;
        Paint paintS = new Paint();
        paintS.setStrokeCap(Paint.Cap.ROUND);
        paintS.setColor(Color.RED);
        paintS.setStrokeWidth((float) width);
        canvas.rotate(degree2);
        canvas.drawLine(0, 0, 0, -(float) height, paintS);
        canvas.rotate(-degree2);
    }
}
