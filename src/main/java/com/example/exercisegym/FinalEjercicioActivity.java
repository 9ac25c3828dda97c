package com.example.exercisegym;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * The summary after a workout: how many exercises and how long it took.
 */
public class FinalEjercicioActivity extends AppCompatActivity {
    /**
     * Seconds of the workout, counted by EjerciciosActivity.
     */
    public static int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_ejercicio);

        TextView txtEjercicios = findViewById(R.id.txtEjercicios);
        TextView txtTiempo = findViewById(R.id.txtTiempo);
        txtEjercicios.setText(ScrollingDetalleRutinaActivity.lista.size() + " " + getString(R.string.txt_ejerciciotexto));
        txtTiempo.setText(String.format(Locale.getDefault(), "%02d:%02d", time / 60, time % 60));

        // Only the current day's workout moves the plan on: the next day gets a value, so it is current.
        if (DayFragment.diaActual == DayFragment.index) {
            ScrollingDetalleRutinaActivity.guardarPorcentaje(this, DayFragment.index + 1, 0);
        }

        findViewById(R.id.btnCerrar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinalEjercicioActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
