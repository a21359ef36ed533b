/*
 * Lets the user type a text value, save it under key "pref" in the private "pref" preferences
 * file, and see it shown. When the view is built the label shows the saved value, or "Nothing" if
 * none was saved; the Save button stores the typed text and updates the label at once.
 */
package com.rallavex.kb.clockwidgetx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class Pref extends Fragment {
    EditText prefEdit ;
    Button saveButton;
    TextView prefView;


    public Pref() {
        // Required empty public constructor
        }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_pref,container,false);
        saveButton = rootView.findViewById(R.id.saveprf);
        prefEdit = rootView.findViewById(R.id.editpref);
        prefView = rootView.findViewById(R.id.prfview);
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("kb", "onClick: clicked");
                String pref = prefEdit.getText().toString();
                // Same file and key that onCreateView reads when it fills the label.
                SharedPreferences sp = getActivity().getSharedPreferences("pref",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("pref",pref);
                // apply writes in the background; the label below is updated without waiting for
                // the write.
                editor.apply();
                prefView.setText(pref);
                Log.d("kb", "onClick: pref is "+ pref);
            }
        });
        // Runs each time the view is created, so after recreation the label shows the last saved
        // text.
        SharedPreferences spp = getActivity().getSharedPreferences("pref",Context.MODE_PRIVATE);
        String savedPref = spp.getString("pref","Nothing");
        prefView.setText(savedPref);
         return rootView;

    }
}
