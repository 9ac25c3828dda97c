/*
 * Reads weight and height from the shared preferences and derives the BMI and a category string
 * from them. Each button opens a number-picker dialog through pedir, which saves the chosen value
 * on OK and calls mostrar to redraw. mostrar also runs when the view is created, so the screen
 * shows what is saved. A value of 0, the default for a missing key, counts as not set.
 */
package com.example.exercisegym;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.Locale;

/**
 * The report: the user's weight and height, kept in "MyPref", and the BMI with its category.
 */
public class InformeFragment extends Fragment {
    TextView txtCurrentWeight;
    TextView txtCurrentHeight;
    TextView txtBMI;
    TextView txtMensaje;
    SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_informe, container, false);
        // preferences must be assigned before mostrar runs below and before either button can open
        // a dialog.
        preferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        txtCurrentWeight = view.findViewById(R.id.txtCurrentWeight);
        txtCurrentHeight = view.findViewById(R.id.txtCurrentHeight);
        txtBMI = view.findViewById(R.id.txtBMI);
        txtMensaje = view.findViewById(R.id.txtMensaje);

        view.findViewById(R.id.btnPeso).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weight runs from 20 to 300 and starts at 70 when none is saved. Height below
                // runs from 50 to 250 and starts at 170.
                pedir(R.layout.set_peso_dialog, R.string.txt_your_weight, "peso", 20, 300, 70);
            }
        });
        view.findViewById(R.id.btnAltura).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pedir(R.layout.set_altura_dialog, R.string.txt_your_height, "altura", 50, 250, 170);
            }
        });
        mostrar();
        return view;
    }

    /**
     * Asks for a whole number between min and max and keeps it under clave.
     */
    void pedir(int layout, int titulo, final String clave, int min, int max, int inicial) {
        View dialogo = getLayoutInflater().inflate(layout, null);
        final NumberPicker numberPicker = dialogo.findViewById(R.id.number_picker);
        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
        // The range is set before the value, so the saved or initial value is placed within min
        // and max.
        numberPicker.setValue(preferences.getInt(clave, inicial));
        new AlertDialog.Builder(getContext())
                .setTitle(titulo)
                .setView(dialogo)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply writes to disk later, but it updates the in-memory values at once,
                        // so mostrar already reads the new number.
                        preferences.edit().putInt(clave, numberPicker.getValue()).apply();
                        mostrar();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    void mostrar() {
        int peso = preferences.getInt("peso", 0);
        int altura = preferences.getInt("altura", 0);
        // For example, 70 shows "70 kg", and an unset 0 shows empty text.
        txtCurrentWeight.setText(peso > 0 ? peso + " kg" : "");
        txtCurrentHeight.setText(altura > 0 ? altura + " cm" : "");
        if (peso > 0 && altura > 0) {
            // Height is converted from centimetres to metres. For example, 70 kg and 170 cm give
            // 70 / (1.7 * 1.7) ≈ 24.2, which falls in the Normal band.
            float bmi = peso / ((altura / 100f) * (altura / 100f));
            txtBMI.setText(String.format(Locale.getDefault(), "%.1f", bmi));
            txtMensaje.setText(categoria(bmi));
        } else {
            txtBMI.setText("");
            txtMensaje.setText("");
        }
    }

    /**
     * Bands are checked from the lowest up, so each bound is an exclusive upper limit. Exactly
     * 18.5 is Normal, and 40 or more reaches the last band.
     */
    static int categoria(float bmi) {
        if (bmi < 17) return R.string.txt_Severely_Underweight;
        if (bmi < 18.5) return R.string.txt_Underweight;
        if (bmi < 25) return R.string.txt_Normal;
        if (bmi < 30) return R.string.txt_Overweight;
        if (bmi < 35) return R.string.txt_Obese_Class_I;
        if (bmi < 40) return R.string.txt_Obese_Class_II;
        return R.string.Obese_Class_III;
    }
}
