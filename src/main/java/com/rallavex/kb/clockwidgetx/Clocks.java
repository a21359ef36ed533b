/*
 * Draws analog clock faces into new 500 by 500 bitmaps. Each public face method sets the shared
 * radius and centre fields, paints a dial background and moves the canvas origin to the centre. It
 * then lays out the hour numbers (two faces also add minute ticks) and passes the canvas to a time
 * routine, which reads the current Calendar time and draws the hands. The time routines and every
 * hand drawer assume the origin is already at the dial centre, and they undo each rotation so the
 * next step starts from an unrotated frame. The fields hour, mint and sec are reused as scratch
 * space and hold hand angles in degrees once a face is drawn.
 */
package com.rallavex.kb.clockwidgetx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Random;

public class Clocks extends AppCompatActivity {
    /**
     * Dial centre in bitmap pixels; every face sets it to 250,250, the middle of its 500 px
     * bitmap, before drawing.
     */
    int CenterX,CenterY;
    /**
     * Dial radius in pixels, set to 200 by every face; hand lengths, number size and tick
     * positions are all fractions of it.
     */
    int radius;
    /**
     * Written by drawTime and drawTimeF: first the raw hour (0 to 11), minute and second, then
     * overwritten with the hand angles in degrees clockwise from 12.
     */
    int hour,mint,sec;


    /**
     * Face with a dark grey 15 px ring, a black centre dot, red numbers 0.85 of the radius out and
     * red hands from drawTime.
     */
    public Bitmap ClockOne(){
        radius = 200;
        CenterX = 250;
        CenterY = 250;
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(15);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(CenterX,CenterY,radius, paint);
        Paint center = new Paint();
        center.setStyle(Paint.Style.FILL);
        center.setColor(Color.BLACK);
        canvas.drawCircle(CenterX,CenterY,10,center);
        //Translating the corrdinates origin from top left corner to Centre of the clock
        canvas.translate(CenterX, CenterY);
        Paint mNumPaint = new Paint();
        mNumPaint.setColor(Color.RED);
        mNumPaint.setTextAlign(Paint.Align.CENTER);
        // Text height is 15% of the radius, so 30 px at radius 200.
        mNumPaint.setTextSize((float) (radius * 0.15));
        // Places numbers 1 to 12 every 30 degrees; i = 12 gives 360 degrees, the top, because
        // rotate turns clockwise from the upward axis.
        for ( int i = 1; i< 13; i++){
            float ang = i * 30;
            canvas.rotate(ang);
            //Translate from (0,0) to the edge of the clock
            canvas.translate(0,(float)(-radius * 0.85));
            //Rotate back so the number is drawn upright
            canvas.rotate(-ang);
            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down until the glyphs are centred on the point instead of sitting above it.
            canvas.drawText(String.valueOf(i), 0, 0 - (mNumPaint.descent() + mNumPaint.ascent())/2, mNumPaint);
            // Undo the three steps in reverse order so the origin is back at the dial centre for
            // the next number; otherwise the offsets would pile up. For i = 3 the number lands 170
            // px right of centre.
            canvas.rotate(ang);
            canvas.translate(0,(float)(radius * 0.85));
            canvas.rotate(-ang);
        }
        drawTime(canvas);
        return bitmap;
    }

    /**
     * Reads the current local time once and draws hour, minute and second hands around the origin,
     * so the canvas must already be translated to the dial centre.
     */
    protected void drawTime(Canvas canvas) {
        Calendar calendar = Calendar.getInstance();
        mint = calendar.get(Calendar.MINUTE);
        sec = calendar.get(Calendar.SECOND);
        // Calendar.HOUR is the 12-hour field, 0 to 11, so noon and midnight both give 0.
        hour = calendar.get(Calendar.HOUR);
        hour = hour % 12;
        // Integer arithmetic drops fractions in each term; at 3:40:30 this gives 3*180/6 +
        // 40*180/360 + 30*180/21600 = 90 + 20 + 0 = 110 degrees.
        hour = (hour * 180/6)+(mint * 180/360)+(sec * 180/(6*60*60));
        drawHand(canvas, hour, radius*0.5, radius*0.07);
        // At 40 min 30 s: 40*6 + 30*180/1800 = 240 + 3 = 243 degrees.
        mint = (mint * 180/30)+ (sec * 180/(30*60)) ;
        drawHand(canvas, mint, radius*0.8, radius*0.07);
        // Six degrees per second, so 30 s gives 180, pointing at 6.
        sec = (sec * 180/30) ;
        drawHand(canvas, sec, radius*0.9, radius*0.02);
    }

    /**
     * Rotates the canvas by the angle, draws a round-capped line straight up from the origin so
     * that 0 degrees points at 12, then rotates back so later drawing is not turned.
     */
    protected void drawHand(Canvas canvas, double degree, double length, double width) {
        float angle = (float) degree;
        Paint mPaint  = new Paint();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth((float)width);
        canvas.rotate(angle);
        canvas.drawLine(0,0,0,-(float)length,mPaint);
        canvas.rotate(-angle);
    }
    /**
     * Same layout as ClockOne, but the dial is filled with a radial gradient from white at the
     * centre to black at the rim.
     */
    public Bitmap ClockTwo(){
        radius = 200;
        CenterX = 250;
        CenterY = 250;
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // CLAMP keeps the edge colour black past the radius, which matters because the 5 px stroke
        // reaches 2.5 px beyond it.
        RadialGradient radialGradient = new RadialGradient(CenterX, CenterY, radius, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(radialGradient);
        paint.setStyle(Paint.Style.FILL_AND_STROKE );
        paint.setStrokeWidth(5);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(CenterX,CenterY,radius, paint);
        Paint center = new Paint();
        center.setStyle(Paint.Style.FILL);
        center.setColor(Color.BLACK);
        canvas.drawCircle(CenterX,CenterY,10,center);
        //Translating the corrdinates origin from top left corner to Centre of the clock
        canvas.translate(CenterX, CenterY);
        Paint mNumPaint = new Paint();
        mNumPaint.setColor(Color.RED);
        mNumPaint.setTextAlign(Paint.Align.CENTER);
        mNumPaint.setTextSize((float) (radius * 0.15));
        for ( int i = 1; i< 13; i++){
            float ang = i * 30;
            canvas.rotate(ang);
            //Translate from (0,0) to the edge of the clock
            canvas.translate(0,(float)(-radius * 0.85));
            //Rotate back so the number is drawn upright
            canvas.rotate(-ang);
            canvas.drawText(String.valueOf(i), 0, 0 - (mNumPaint.descent() + mNumPaint.ascent())/2, mNumPaint);
            canvas.rotate(ang);
            canvas.translate(0,(float)(radius * 0.85));
            canvas.rotate(-ang);
        }
        drawTime(canvas);
        return bitmap;

    }

    /**
     * Face with a rim of light and dark bands, 60 minute ticks at 0.85 of the radius, numbers at
     * 0.7 of the radius and a blue centre dot.
     */
    public Bitmap clockThree(){
        radius = 200;
        CenterX = 250;
        CenterY = 250;
        int Cols[] = new int[]{
                Color.WHITE,
                Color.BLACK,
                Color.WHITE,
                Color.BLACK,
        };
        // Stop positions as fractions of the radius: at 200 px the fill is white out to 178 px,
        // then turns black by 180, white by 190 and black again at 200, forming the rim bands.
        float Pos[] = new float[]{
                0.89f,
                0.9f,
                0.95f,
                1.0f,
        };
        Bitmap  bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RadialGradient radialGradient = new RadialGradient(CenterX, CenterY, radius, Cols, Pos, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(radialGradient);
        paint.setStyle(Paint.Style.FILL );
        canvas.drawCircle(CenterX,CenterY,radius,paint );
        Paint center = new Paint();
        center.setStyle(Paint.Style.FILL);
        center.setColor(Color.BLUE);
        canvas.drawCircle(CenterX,CenterY,10,center);
        //Translating the corrdinates origin from top left corner to Centre of the clock
        canvas.translate(CenterX, CenterY);
        Paint mNumPaint = new Paint();
        mNumPaint.setColor(Color.RED);
        mNumPaint.setTextAlign(Paint.Align.CENTER);
        mNumPaint.setTextSize((float) (radius * 0.15));
        Paint tickPaint = new Paint();
        tickPaint.setColor(Color.BLACK);
        tickPaint.setStrokeWidth(9);
        // i from 1 to 60 at 6 degrees each covers the full circle, with i = 60 at the top.
        for ( int i = 1; i < 61; i++ ){
            float ang = i*6;
            canvas.rotate(ang);
            canvas.translate(0, (float)(-radius*0.85));
            canvas.rotate(-ang);
            // The frame is rotated back before drawing, so each tick is an 8 px segment pointing
            // straight down from its spot rather than along the radius.
            canvas.drawLine(0, 0, 0, 8, tickPaint);
            canvas.rotate(ang);
            canvas.translate(0,(float)(radius*0.85));
            canvas.rotate(-ang);
        }
        for ( int i = 1; i< 13; i++){
            float ang = i * 30;
            canvas.rotate(ang);
            //Translate from (0,0) to the edge of the clock
            canvas.translate(0,(float)(-radius * 0.7));
            //Rotate back so the number is drawn upright
            canvas.rotate(-ang);
            canvas.drawText(String.valueOf(i), 0, 0 - (mNumPaint.descent() + mNumPaint.ascent())/2, mNumPaint);
            canvas.rotate(ang);
            canvas.translate(0,(float)(radius * 0.7));
            canvas.rotate(-ang);
        }
        drawTime(canvas);
        return bitmap;
    }

    /**
     * Face with the same banded rim, radial minute ticks, large black numbers and shadowed hands
     * drawn by drawTimeF.
     */
    public Bitmap clockFour(){
        radius = 200;
        CenterX = 250;
        CenterY = 250;
        int[] Cols = new int[]{
                Color.WHITE,
                Color.BLACK,
                Color.WHITE,
                Color.BLACK,
        };
        float Pos [] = new float[]{
          0.89f,0.9f, 0.95f,1f
        };
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RadialGradient radialGradient = new RadialGradient(CenterX,CenterY,radius, Cols, Pos, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(radialGradient);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(CenterX,CenterY,radius,paint);
        Paint center = new Paint();
        center.setStyle(Paint.Style.FILL);
        center.setColor(Color.BLACK);
        canvas.drawCircle(CenterX,CenterY,10,center);
        canvas.translate(CenterX,CenterY);
        Paint mNumPaint = new Paint();
        mNumPaint.setColor(Color.BLACK);
        mNumPaint.setTextAlign(Paint.Align.CENTER);
        // Numbers are 25% of the radius, 50 px, larger than on the other faces.
        mNumPaint.setTextSize((float) (radius * 0.25));
        Paint ticks = new Paint();
        ticks.setColor(Color.BLACK);
        ticks.setStrokeWidth(8);
        float start = (float) (radius*0.8);
        float end = (float) (radius*0.9);
        // Ticks are drawn inside the rotated frame without a translate, so each one runs along the
        // radius from 160 to 180 px out.
        for (int i=1; i<61; i++){
            float ang = i*6;
            canvas.rotate(ang);
            canvas.drawLine(0,-start,0,-end,ticks);
            canvas.rotate(-ang);
        }
        for( int i = 1; i< 13; i++){
            float ang = i*30;
            canvas.rotate(ang);
            canvas.translate(0,(float)(-radius*0.7));
            canvas.rotate(-ang);
            canvas.drawText(String.valueOf(i),0,0-(mNumPaint.descent()+mNumPaint.ascent())/2,mNumPaint );
            canvas.rotate(ang);
            canvas.translate(0,(float)(radius*0.7));
            canvas.rotate(-ang);
        }
        drawTimeF(canvas);
        return bitmap;
    }

    /**
     * Computes the same integer angles as drawTime, then draws each hand twice: a grey copy first
     * and the visible hand over it, so the grey shows as a shadow.
     */
    protected void drawTimeF(Canvas canvas) {
        Calendar calendar = Calendar.getInstance();
        mint = calendar.get(Calendar.MINUTE);
        sec = calendar.get(Calendar.SECOND);
        hour = calendar.get(Calendar.HOUR);
        hour = hour % 12;
        hour = (hour * 180/6)+(mint * 180/360)+(sec * 180/(6*60*60));
        // The hour shadow uses the same angle as the hour hand but is shorter (60 px against 100)
        // and slightly wider (14.6 px against 14).
        drawHandHS(canvas, hour, radius*0.3, radius*0.073);
        drawHandF(canvas, hour, radius*0.5, radius*0.07);
        mint = (mint * 180/30)+ (sec * 180/(30*60)) ;
        // The minute and second shadows are offset 2 degrees counter-clockwise, so they show on
        // one side of their hands.
        drawHandMS(canvas, mint-2, radius*0.7, radius*0.073);
        drawHandF(canvas, mint, radius*0.8, radius*0.07);
        sec = (sec * 180/30);
        drawHandSD(canvas, sec-2, radius*0.8, radius*0.023);
        drawHandS(canvas, sec, radius*0.9, radius*0.02);
    }

    /**
     * The three grey hand drawers differ from drawHandF and drawHandS only in colour; each
     * rotates, draws from the origin upward and rotates back.
     */
    protected void drawHandHS(Canvas canvas, double degree, double length, double width) {
        float angle = (float) degree;
        Paint mPaint  = new Paint();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.rgb(128,128,128));
        mPaint.setStrokeWidth((float)width);
        canvas.rotate(angle);
        canvas.drawLine(0,0,0,-(float)length,mPaint);
        canvas.rotate(-angle);
    }
    protected void drawHandMS(Canvas canvas, double degree, double length, double width) {
        float angle = (float) degree;
        Paint mPaint  = new Paint();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.rgb(128,128,128));
        mPaint.setStrokeWidth((float)width);
        canvas.rotate(angle);
        canvas.drawLine(0,0,0,-(float)length,mPaint);
        canvas.rotate(-angle);
    }
    protected void drawHandSD(Canvas canvas, double degree, double length, double width) {
        float angle = (float) degree;
        Paint mPaint  = new Paint();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.rgb(128,128,128));
        mPaint.setStrokeWidth((float)width);
        canvas.rotate(angle);
        canvas.drawLine(0,0,0,-(float)length,mPaint);
        canvas.rotate(-angle);
    }
    protected void drawHandF(Canvas canvas, double degree, double length, double width) {
        float angle = (float) degree;
        Paint mPaint  = new Paint();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth((float)width);
        canvas.rotate(angle);
        canvas.drawLine(0,0,0,-(float)length,mPaint);
        canvas.rotate(-angle);
    }
    protected void drawHandS(Canvas canvas, double degree, double length, double width) {
        float angle = (float) degree;
        Paint mPaint  = new Paint();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth((float)width);
        canvas.rotate(angle);
        canvas.drawLine(0,0,0,-(float)length,mPaint);
        canvas.rotate(-angle);
    }

    /**
     * Returns a new 150 by 100 bitmap with nothing drawn on it.
     */
    public Bitmap preButton(){
        Bitmap bitmap = Bitmap.createBitmap(150,100,Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    /**
     * Paints one filled circle with a random colour, position and radius on the given canvas.
     */
    public void drawPage(Canvas canvas){
        Random r = new Random();
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        Paint paint = new Paint();
        // nextInt(255) yields 0 to 254 for each channel.
        paint.setColor(Color.rgb(r.nextInt(255),r.nextInt(255),r.nextInt(255)));
        paint.setStyle(Paint.Style.FILL);
        // The centre falls anywhere inside the canvas and the radius is 0 to 199 px; nextInt
        // throws IllegalArgumentException if the canvas width or height is 0.
        canvas.drawCircle(r.nextInt(w), r.nextInt(h),r.nextInt(200), paint);
    }
}
