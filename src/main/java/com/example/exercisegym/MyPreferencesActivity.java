package com.example.exercisegym;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings that EjerciciosActivity reads: rest time ("tiempoDescando") and voice ("vozActiva").
 */
public class MyPreferencesActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
