package com.rallavex.kb.clockwidgetx;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by the face pickers while no ClockWidget is placed; tells how to place one.
 */
public class HelpWidget extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_widget);
    }
}
