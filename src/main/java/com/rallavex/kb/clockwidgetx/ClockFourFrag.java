/*
 * Fragment that previews one clock face and lets the user pick it for the widget. onCreateView
 * inflates the layout and wires the set button to store choice 1 under the shared clock preference
 * key. It also starts a one-second Timer whose ticks hop to the main thread through a Handler to
 * replace the preview bitmap. The "wA" flag kept by ClockWidget decides whether the user is told
 * to check the home screen or is sent to HelpWidget, and onDestroyView cancels the timer.
 */
package com.rallavex.kb.clockwidgetx;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Timer;
import java.util.TimerTask;

public class ClockFourFrag extends Fragment {
    ImageView fclockfour;
    Button buttons;
    TextView tvfour;
    Timer timer4;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_clock_four, container, false);

        fclockfour  = view.findViewById(R.id.clockfour);
        tvfour = view.findViewById(R.id.Txtfour);
        tvfour.setText(getResources().getString(R.string.ckfour));
        buttons = view.findViewById(R.id.clockfourset);
        buttons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This fragment writes 1 under the shared clock key while the sibling fragments
                // write 2, 3 and 4, so the last button pressed decides the stored choice.
                SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
                sp.putInt(getString(R.string.clock),1);
                sp.apply();
                // "wA" is true only between ClockWidget.onEnabled and onDisabled and reads false
                // when never written, so a press before any widget exists opens HelpWidget.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("wA",false)){
                    Toast.makeText(getActivity().getApplicationContext(),"Yupp check Home Screen",Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intenti = new Intent(getActivity().getApplicationContext(), HelpWidget.class);
                    startActivity(intenti);
                }
            }
        });
        Log.d("KB","onCreateView4: called ");
        // The Handler binds to the looper of the thread running onCreateView, the main thread, so
        // the Timer thread can post view updates it must not make itself.
        Handler handler = new Handler();
        timer4 = new Timer();
        // Redraw the clock preview every second
        timer4.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A new Clocks is built on every tick, and the bitmap from ClockOne
                        // replaces the previous one in the ImageView.
                        Clocks clocks = new Clocks();
                        fclockfour.setImageBitmap(clocks.ClockOne());

                    }
                });
            }
        },0,1000);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks once the view is gone, so the timer no longer posts updates to a
        // detached ImageView.
        timer4.cancel();
    }
}
