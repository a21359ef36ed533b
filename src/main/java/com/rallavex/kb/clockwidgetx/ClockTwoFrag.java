/*
 * Fragment that previews the clockThree face and stores choice 3 from its set button. onCreateView
 * inflates the layout, sets the title from resources and installs a click listener. The listener
 * writes the preference, then either confirms with a toast or opens HelpWidget based on
 * ClockWidget's "wA" flag. The same call starts a one-second Timer that posts each redraw to the
 * main thread, and onDestroyView cancels it.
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

public class ClockTwoFrag extends Fragment {
    ImageView fclocktwo ;
     Button buttons;
     TextView tvtwo;
     Timer timer2;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_clock_two, container, false);

        fclocktwo  = view.findViewById(R.id.clocktwo);
        tvtwo = view.findViewById(R.id.Txtone);
        tvtwo.setText(getResources().getString(R.string.cktwo));
        buttons = view.findViewById(R.id.clocktwoset);
        buttons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
                // 3 is this fragment's value under the shared clock key; sibling fragments write
                // 1, 2 and 4, so only the latest press is kept.
                sp.putInt(getString(R.string.clock),3);
                sp.apply();
                // With no widget ever enabled, "wA" defaults to false here and the user is sent to
                // HelpWidget.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("wA",false)){
                    Toast.makeText(getActivity().getApplicationContext(),"Yupp check Home Screen",Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intenti = new Intent(getActivity().getApplicationContext(), HelpWidget.class);
                    startActivity(intenti);
                }

            }
        });


        Log.d("KB","onCreateView: called ");
        // Bound to the main looper because onCreateView runs there, letting the Timer's background
        // ticks update the ImageView safely on the UI thread.
        Handler handler = new Handler();
        timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Clocks clocks= new Clocks();
                        // A fresh Clocks per tick supplies the clockThree bitmap that replaces the
                        // last frame.
                        fclocktwo.setImageBitmap(clocks.clockThree());

                    }
                });
            }
        },0,1000);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks when the view goes away, so no further updates are posted for a
        // destroyed ImageView.
        timer2.cancel();
    }
}
