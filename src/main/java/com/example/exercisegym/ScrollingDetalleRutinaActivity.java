package com.example.exercisegym;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's routine: lists the exercises of the tapped day (DayFragment.index) and starts the workout.
 */
public class ScrollingDetalleRutinaActivity extends AppCompatActivity {
    /**
     * Level of the main plan, 1 to 3. It is part of every progress key.
     */
    public static int nivel = 1;
    /**
     * The exercises that EjerciciosActivity runs.
     */
    public static List<Ejercicio> lista = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling_detalle_rutina);

        // An extra routine brings its own exercises; the main plan's grow with the level.
        lista = new ArrayList<>(RutinasFragment.lista);
        if (lista.isEmpty()) {
            lista.add(new Ejercicio(getString(R.string.txt_salto_tijera), R.drawable.salto_de_tijera, 0, 10 + 10 * nivel));
            lista.add(new Ejercicio(getString(R.string.txt_flexiones), R.drawable.flexiones, 4 + 4 * nivel, 0));
            lista.add(new Ejercicio(getString(R.string.e_txt_squat), R.drawable.squat, 5 + 5 * nivel, 0));
            lista.add(new Ejercicio(getString(R.string.e_txt_plank), R.drawable.plank, 0, 10 + 10 * nivel));
        }

        TextView txtTitulo = findViewById(R.id.txtTitulo);
        txtTitulo.setText(getString(R.string.txt_day) + " " + (DayFragment.index + 1));

        LinearLayout linear = findViewById(R.id.linear);
        for (Ejercicio ejercicio : lista) {
            View fila = getLayoutInflater().inflate(R.layout.plantilla_ejercicio, linear, false);
            ((ImageView) fila.findViewById(R.id.img)).setImageResource(ejercicio.getImg());
            ((TextView) fila.findViewById(R.id.txtNombre)).setText(ejercicio.getNombre());
            ((TextView) fila.findViewById(R.id.txtRep)).setText(ejercicio.getTime() > 0 ? ejercicio.getTime() + " s" : "x" + ejercicio.getRep());
            linear.addView(fila);
        }

        Button btnIniciar = findViewById(R.id.btnIniciar);
        btnIniciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ScrollingDetalleRutinaActivity.this, EjerciciosActivity.class));
            }
        });
    }

    /**
     * Saves a day's percentage in "MyPref" under the key that DayFragment reads.
     */
    static void guardarPorcentaje(Context context, int dia, int porcentaje) {
        String rutina = DayFragment.indexRutina == 0 ? "" : "" + DayFragment.indexRutina;
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putInt("nivel" + nivel + "rutina1dia" + rutina + dia, porcentaje).apply();
    }
}
