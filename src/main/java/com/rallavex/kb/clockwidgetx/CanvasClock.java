/*
 * Shows a full-screen NewClock view as this activity's only content, built once when the activity
 * is created.
 */
package com.rallavex.kb.clockwidgetx;

import android.app.Activity;
import android.os.Bundle;

public class CanvasClock extends Activity {
    NewClock newClock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newClock = new NewClock(this);
        setContentView(newClock);


    }
}
