/*
 * Fragment that previews the clockFour face and stores choice 4 when its set button is pressed.
 * onCreateView inflates the layout, hooks the button, labels the preview with a fixed title and
 * starts a Timer that posts a redraw of the ImageView to the main thread once a second. The button
 * routes by the "wA" flag that ClockWidget maintains: a toast when a widget is placed, otherwise
 * HelpWidget. The timer lives from onCreateView until onDestroyView cancels it.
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

public class ClockOneFrag extends Fragment {

  ImageView fclock;
  Button buttons;
  TextView tv;
  Timer timer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_clock_one, container, false);
        fclock  = view.findViewById(R.id.clockone);
        tv = view.findViewById(R.id.Txt);

        buttons = view.findViewById(R.id.clockoneset);
        buttons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
                // 4 is this fragment's value under the shared clock key, and the sibling fragments
                // write 1, 2 and 3, so the last button pressed wins.
                sp.putInt(getString(R.string.clock),4);
                sp.apply();
                // "wA" reads false when it was never written, so the first press before any widget
                // is added opens HelpWidget.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("wA",false)){

                    Toast.makeText(getActivity().getApplicationContext(),"Yupp check Home Screen",Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intenti = new Intent(getActivity().getApplicationContext(), HelpWidget.class);
                    startActivity(intenti);
                }
            }
        });


        tv.setText("CLOCK ONE");
        Log.d("KB","onCreateView: called ");
        // Created on the main thread, so its posts run there; TimerTask.run itself executes on the
        // Timer's background thread and must not touch views.
        Handler handler = new Handler();
        timer = new Timer();
        // With delay 0 and period 1000 ms, the first frame appears right after creation and then
        // one follows each second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Clocks clocks= new Clocks();
                        fclock.setImageBitmap(clocks.clockFour());

                    }
                });
            }
        },0,1000);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only logs; no state in this fragment depends on this callback.
        Log.d("KB","onActivityCreated: called");
    }





    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here pairs with creation in onCreateView, so each recreated view gets its own
        // timer and the old one stops.
        timer.cancel();
    }
}
