package com.example.exercisegym;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks the main plan's level, or one of the extra routines that RutinasFragment lists below.
 */
public class MenuPrincipalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_principal);

        findViewById(R.id.btnPrincipiante).setOnClickListener(new NivelListener(1));
        findViewById(R.id.btnIntermedio).setOnClickListener(new NivelListener(2));
        findViewById(R.id.btnAvanzado).setOnClickListener(new NivelListener(3));
    }

    /**
     * Shows a new plan in the home screen and closes the menu. The home screen is stopped behind the
     * menu, so the transaction may not wait for its saved state.
     */
    static void mostrarPlan(Activity menu) {
        MainActivity.fragmentManager.beginTransaction().replace(R.id.container, new DayFragment()).commitAllowingStateLoss();
        menu.finish();
    }

    private class NivelListener implements View.OnClickListener {
        private final int nivel;

        NivelListener(int nivel) {
            this.nivel = nivel;
        }

        @Override
        public void onClick(View view) {
            ScrollingDetalleRutinaActivity.nivel = nivel;
            DayFragment.indexRutina = 0;
            RutinasFragment.lista.clear();
            mostrarPlan(MenuPrincipalActivity.this);
        }
    }
}
