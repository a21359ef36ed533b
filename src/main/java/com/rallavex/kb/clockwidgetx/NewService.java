/*
 * Keeps a home-screen clock widget redrawn once per second from a foreground service. onCreate
 * posts an ongoing notification and enters the foreground. onStartCommand starts a Timer whose
 * task moves to the main thread through a Handler and calls buildUpdate. buildUpdate reads the
 * "clockpre" preference to pick a clock bitmap, makes a tap open Main2Activity, and pushes the
 * views to the ClockWidget provider. makeRadGrad, drawTime and drawHand draw a dial with hands and
 * share radius and the hour, mint and sec fields as working state.
 */
package com.rallavex.kb.clockwidgetx;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class NewService extends Service {
    private static final  int ID_SERVICE=101;
    Timer timer;
    TimerTask task;
    NewClock Nc;
    int color;
    public NewService() {
    }


    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel; older releases take no channel, so an empty
        // id is passed there.
        String channelId = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? createNotificationChannel(notificationManager): "";

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                this, channelId )
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_clock)
                .setContentText("yup clock widget is running")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE);

        Notification notification = notificationBuilder.build();

        // Entering the foreground lets the service keep running so the per-second timer keeps
        // ticking.
        startForeground(ID_SERVICE, notification);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(NotificationManager notificationManager){
        String channelId = "my_service_channelid";
        String channelName = "My Foreground Service";
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH);
        // The channel is built with high importance and then lowered; IMPORTANCE_NONE is the value
        // in effect when it is registered on the next line.
        channel.setImportance(NotificationManager.IMPORTANCE_NONE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }
  @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    // The Handler is tied to the thread calling onStartCommand, the main thread, so widget updates
    // run there and not on the Timer's own thread.
    final Handler handler = new Handler();
       // A repeated start cancels the previous timer, so ticks from several timers never stack up.
       if (timer != null) timer.cancel();
       timer = new Timer();
    task = new TimerTask() {
        @Override
        public void run() {


            // post a runnable to the handler
            handler.post(new Runnable() {
                @Override
                public void run() {
                    buildUpdate();
                }
            });
        }
    };
       // First run immediately, then every 1000 ms.
       timer.schedule(task, 0, 1000);
        return super.onStartCommand(intent, flags, startId);
    }
    Context context;
    int awId;

    private void buildUpdate () {
        RemoteViews rmv = new RemoteViews(getPackageName(),R.layout.widgetclock);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext());

         Intent intnt = new Intent(getApplicationContext(), Main2Activity.class);
        rmv.setOnClickPendingIntent(R.id.img,PendingIntent.getActivity(getApplicationContext(),0,intnt,0));
        // With no saved choice it uses 4, so clockFour is shown; a value outside 1 to 5 sets no
        // bitmap for this update.
        int x = prefs.getInt("clockpre",4);



           Clocks clock1 = new Clocks();

           MakeMyOwnClock mmo = new MakeMyOwnClock();
           if(x==1) {
               rmv.setImageViewBitmap(R.id.img, clock1.ClockOne());
           }
           else if (x==2){
               rmv.setImageViewBitmap(R.id.img, clock1.ClockTwo());
           }
           else if(x==3){
               rmv.setImageViewBitmap(R.id.img,clock1.clockThree());
           }
           else if(x==4){
            rmv.setImageViewBitmap(R.id.img,clock1.clockFour());
           }
           else if(x==5){
               rmv.setImageViewBitmap(R.id.img,mmo.makeMyOwn(getApplicationContext()));
           }




        ComponentName theWidget = new ComponentName(this,ClockWidget.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        // Updating by ComponentName replaces the views of every placed instance of ClockWidget.
        manager.updateAppWidget(theWidget,rmv);




    }
float radius;
int centerX;
   int centerY;
    /**
     * Draws a 500 by 500 dial: a white-to-black radial fill out to radius 200, a centre dot, the
     * numbers 1 to 12 and the current hands.
     */
    public Bitmap makeRadGrad(){
        radius=200;
        centerX=250;
        centerY=250;

       Bitmap bitmap =  Bitmap.createBitmap(500,500,Bitmap.Config.ARGB_8888);
       Canvas canvas = new Canvas(bitmap);




       RadialGradient gradient = new RadialGradient(centerX,centerY,radius,
               Color.WHITE,Color.BLACK,
               Shader.TileMode.CLAMP);
        Paint gpaint = new Paint();
        gpaint.setShader(gradient);
        gpaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gpaint.setStrokeWidth(15f);
        gpaint.setColor(Color.DKGRAY);
        canvas.drawCircle(centerX,centerY,radius,gpaint);

        Paint dot = new Paint();
        dot.setStyle(Paint.Style.FILL);
        dot.setColor(Color.BLACK);
        canvas.drawCircle(centerX,centerY,10,dot);

        // From here the origin is the dial centre, which the number loop and drawHand rely on.
        canvas.translate(centerX,centerY);

        Paint numPaint = new Paint();
        numPaint.setColor(Color.RED);
        numPaint.setTextAlign(Paint.Align.CENTER);
        numPaint.setTextSize((float)(radius*.15));
        int hr = 1;
        while(hr<13){
            // Rotate clockwise by 30 degrees per hour, step 170 px (0.85 of radius) along the
            // rotated up axis, then rotate back so the text stays upright; for hr = 3 the 90
            // degree turn lands the 3 on the right.
            canvas.rotate(30*hr);
            canvas.translate(0f,(float)(-radius*.85));
            canvas.rotate(-30*hr);
            canvas.drawText(String.valueOf(hr),0f,0f,numPaint);
            // Undoes the three steps in reverse so the canvas is back at the centre; without this
            // the offsets would pile up from hour to hour.
            canvas.rotate(30*hr);
            canvas.translate(0.0f,(float) (radius * 0.85) );
            canvas.rotate(-30*hr);
            hr++;

        }

        drawTime(canvas);

       return bitmap;



    }
    int hour;
    int mint;
    int sec;
    protected void drawTime(Canvas canvas){
        Calendar calendar = Calendar.getInstance();
        mint = calendar.get(Calendar.MINUTE);
        sec = calendar.get(Calendar.SECOND);
      // Calendar.HOUR is already 0 to 11; the modulo keeps it in that range.
      hour = calendar.get(Calendar.HOUR);


      hour = hour%12;
      // Integer arithmetic turning the time into degrees: 30 per hour and 0.5 per minute; at
      // 3:30:45 this gives 90 + 15 = 105.
      hour = hour*180/6+ mint*180/360
      + sec * 180 / (60*360) ;
        drawHand(canvas,hour,radius*0.5,radius*0.07);

        // 6 degrees per minute plus a tenth of a degree per second; at 30 min 45 s this is 180 + 4
        // = 184 after integer division.
        mint = (mint*180/30) + (sec*180/(30*60));
        drawHand(canvas,mint,radius*.8,radius*0.07);

        // 6 degrees per second, so 45 s gives 270.
        sec = sec * 180 /30;

       drawHand(canvas,sec,radius*0.9,radius*0.02);

    }
    /**
     * Angle 0 points to 12; the canvas is turned clockwise, a line is drawn straight up from the
     * centre, and the turn is undone so the next hand starts from the unrotated canvas.
     */
    protected void drawHand(Canvas canvas,double handPos,double length,double width){
        float angle = (float)handPos;
        Paint handP = new Paint();
        handP.setStrokeCap(Paint.Cap.ROUND);
        handP.setColor(Color.RED);
        handP.setStrokeWidth((float)width);
        canvas.rotate(angle);
        canvas.drawLine(0f,0f,0f,(float)-length,handP);
        canvas.rotate(-angle);
    }
    public void onDestroy(){
        super.onDestroy();
        // Stops the timer so no updates are posted after the service is destroyed.
        timer.cancel();
        task.cancel();
    }
}
