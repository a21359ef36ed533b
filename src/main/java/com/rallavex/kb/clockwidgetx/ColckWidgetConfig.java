/*
 * Runs when the widget host opens it. It reads the widget id from the launching intent and pushes
 * a bitmap from NewService's makeRadGrad into the widgetclock layout. It then returns that id with
 * RESULT_OK and closes, the result the host waits for before it keeps a newly placed widget.
 */
package com.rallavex.kb.clockwidgetx;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ColckWidgetConfig extends AppCompatActivity {
    AppWidgetManager appWidgetManager;
    Context context;
    int awID;
    ImageView im;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this.getApplicationContext(),"Okk i reached ", Toast.LENGTH_LONG).show();
        NewService n = new NewService();
        context = this;
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // Without extras, awID keeps its field default of 0.
            awID = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName c = new ComponentName(ColckWidgetConfig.this, ClockWidget.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widgetclock);


        remoteViews.setImageViewBitmap(R.id.img, n.makeRadGrad());
        // Updating by ComponentName applies the views to every widget of the ClockWidget provider,
        // not only to awID.
        appWidgetManager.updateAppWidget(c, remoteViews);
        Intent result = new Intent();
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, awID);
        setResult(RESULT_OK, result);
        finish();
    }

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

    }
}
