package com.example.exercisegym;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The rest day's screen. Leaving it done, when the rest day is the current day, makes the next day current.
 */
public class DescansoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_descanso);

        findViewById(R.id.btnAceptar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DayFragment.diaActual == DayFragment.index) {
                    ScrollingDetalleRutinaActivity.guardarPorcentaje(DescansoActivity.this, DayFragment.index, 100);
                    ScrollingDetalleRutinaActivity.guardarPorcentaje(DescansoActivity.this, DayFragment.index + 1, 0);
                }
                finish();
            }
        });
    }
}
