/*
 * Fragment that previews the face from Clocks.ClockTwo and stores choice 2 when its set button is
 * pressed. onCreateView inflates the layout, sets the title from resources and wires the button.
 * The button either shows a toast or opens HelpWidget, depending on the "wA" flag that ClockWidget
 * sets and clears. A Timer started in the same call redraws the preview every second through a
 * main-thread Handler, until onDestroyView cancels it.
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

public class ClockThreeFrag extends Fragment {
    ImageView fclockthree;
    Button buttons;
    TextView tvthree;
    Timer timer3;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clock_three, container, false);
        fclockthree  = view.findViewById(R.id.clockthree);
        tvthree = view.findViewById(R.id.Txtthree);
        tvthree.setText(getResources().getString(R.string.ckthree));
        Log.d("KB","onCreateView3: called ");
        buttons = view.findViewById(R.id.clockthreeset);
        buttons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
                // 2 is this fragment's value under the shared clock key; the other fragments write
                // 1, 3 and 4, and whichever was pressed last stays stored.
                sp.putInt(getString(R.string.clock),2);
                sp.apply();
                // A missing "wA" reads as false, so before any widget has been enabled the press
                // leads to HelpWidget instead of the toast.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("wA",false)){
                    Toast.makeText(getActivity().getApplicationContext(),"Yupp check Home Screen",Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intenti = new Intent(getActivity().getApplicationContext(), HelpWidget.class);
                    startActivity(intenti);
                }
            }
        });
        // The Handler belongs to the main thread that runs onCreateView, so the view update below
        // runs there even though the Timer ticks elsewhere.
        Handler handler = new Handler();
        timer3 = new Timer();
        timer3.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Clocks clocks = new Clocks();
                        // Each tick builds a fresh Clocks and sets the new bitmap, replacing the
                        // previous frame.
                        fclockthree.setImageBitmap(clocks.ClockTwo());

                    }
                });
            }
        },0,1000);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this cancel the Timer thread would keep posting updates after the view is
        // destroyed.
        timer3.cancel();
    }
}
