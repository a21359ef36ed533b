/*
 * Configuration screen for a home-screen clock widget: it previews one face, redrawn every second,
 * and either moves on to ClockTwo or commits this choice. onCreate reads the widget id from the
 * launch extras, and both navigation and commit pass that id on, so the host gets it back in the
 * result. Committing stores choice 1 through saveclockone, returns RESULT_OK and finishes. The
 * Timer started in onCreate is cancelled in onDestroy.
 */
package com.rallavex.kb.clockwidgetx;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ClockOne extends AppCompatActivity implements View.OnClickListener{

    ImageView Clk;
    ImageView Pre,Nxt;
    Button button;
    AppWidgetManager appWidgetManager;

    int mAppWidgetId;
    Context c;
    ImageView img;
    Timer time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clockone);
        c = this;
        Clk = findViewById(R.id.imageView4);
        Pre = findViewById(R.id.PreClock);
        Nxt = findViewById(R.id.NextClock);
        button = findViewById(R.id.setwidget1);
        img = findViewById(R.id.img);
        Pre.setOnClickListener(this);
        Nxt.setOnClickListener(this);
        button.setOnClickListener(this);
        final Clocks clocks = new Clocks();

        // The Timer fires on its own thread, and posting through this main-thread Handler keeps
        // the ImageView update on the UI thread: once at start, then every 1000 ms.
        Handler handler = new Handler();
        time= new Timer();
        time.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Clk.setImageBitmap(clocks.clockFour());
                    }
                });
            }
        },0,1000);

        Intent intent = getIntent();
        Bundle extra = intent.getExtras();
        // Without extras, mAppWidgetId keeps its field default of 0; with extras but no id key, it
        // becomes INVALID_APPWIDGET_ID.
        if (extra != null){
            mAppWidgetId = extra.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        appWidgetManager = AppWidgetManager.getInstance(c);



    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.NextClock:
                Intent inn = new Intent(getApplicationContext(),ClockTwo.class);
                inn.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,mAppWidgetId);
                // FORWARD_RESULT hands this activity's caller over to ClockTwo, so the result
                // ClockTwo sets reaches the widget host even though this activity finishes at
                // once.
                inn.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(inn);
                finish();
                break;
            case R.id.setwidget1:
                saveclockone();
                Intent i = new Intent();
                i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,mAppWidgetId);
                // RESULT_OK with the same widget id that came in tells the host which widget
                // finished configuration.
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        time.cancel();
    }
    /**
     * Stores 1 under the clock key. apply writes to disk asynchronously, which is enough here
     * because finish follows and nothing in this activity reads the value back.
     */
    public void saveclockone(){
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(c).edit();
        sp.putInt(getString(R.string.clock),1);
        sp.apply();
    }

}
