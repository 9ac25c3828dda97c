/*
 * Lists four extra routines and, on a tap, makes the tapped one the active plan. It stores the
 * routine's number in DayFragment.indexRutina, refills the shared static exercise list, and has
 * MenuPrincipalActivity show a fresh plan and finish the hosting activity.
 * ScrollingDetalleRutinaActivity later copies that list instead of building the level-based main
 * plan.
 */
package com.example.exercisegym;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The extra routines. Routine p is plan p + 1: its progress has keys of its own.
 */
public class RutinasFragment extends Fragment {
    /**
     * The exercises of the chosen routine; empty while the main plan is shown.
     */
    public static List<Ejercicio> lista = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rutinas, container, false);
        // The order of these names must match the cases in ejercicios. Positions 0 to 2 pick their
        // own routine, and any other position picks the lunge routine.
        String[] rutinas = {getString(R.string.txt_rutina_abs), getString(R.string.txt_rutina_hips),
                getString(R.string.txt_rutina_sentadilla), getString(R.string.txt_rutina_zancada)};
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.plantilla_rutina, R.id.txtNombre, rutinas));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View fila, int position, long id) {
                // Adding 1 keeps 0 free for the main plan. For example, position 0, the first
                // routine, stores 1, which guardarPorcentaje puts into every progress key it
                // writes.
                DayFragment.indexRutina = position + 1;
                // The list is cleared and refilled in place rather than replaced, so code holding
                // this same list object sees the new exercises.
                lista.clear();
                lista.addAll(ejercicios(position));
                MenuPrincipalActivity.mostrarPlan(getActivity());
            }
        });
        return view;
    }

    private List<Ejercicio> ejercicios(int rutina) {
        List<Ejercicio> ejercicios = new ArrayList<>();
        // Each routine has two exercises counted by repetitions, followed by one held for 30
        // seconds.
        switch (rutina) {
            case 0:
                ejercicios.add(new Ejercicio(getString(R.string.e_txt_abdominal_crunches), R.drawable.abdominal_crunches, 12, 0));
                ejercicios.add(new Ejercicio(getString(R.string.e_txt_russian_twist), R.drawable.russian_twist, 16, 0));
                ejercicios.add(new Ejercicio(getString(R.string.e_txt_mountain_climbers), R.drawable.mountain_climbers, 0, 30));
                break;
            case 1:
                ejercicios.add(new Ejercicio(getString(R.string.e_txt_fire_hydrant_left), R.drawable.fire_hydrant, 12, 0));
                ejercicios.add(new Ejercicio(getString(R.string.e_txt_donkey_kicks_left), R.drawable.donkey_kicks, 12, 0));
                ejercicios.add(new Ejercicio(getString(R.string.e_txt_buttbriedge), R.drawable.buttbridge, 0, 30));
                break;
            case 2:
                ejercicios.add(new Ejercicio(getString(R.string.e_txt_squat), R.drawable.squat, 15, 0));
                ejercicios.add(new Ejercicio(getString(R.string.e_txt_jump_squat), R.drawable.jump_squat, 10, 0));
                ejercicios.add(new Ejercicio(getString(R.string.e_txt_cross_squat), R.drawable.cross_squat, 0, 30));
                break;
            // Position 3, and any higher position, gets the lunge routine.
            default:
                ejercicios.add(new Ejercicio(getString(R.string.e_txt_Left_front_lunge), R.drawable.front_lunge, 10, 0));
                ejercicios.add(new Ejercicio(getString(R.string.e_txt_right_front_lunge), R.drawable.front_lunge, 10, 0));
                ejercicios.add(new Ejercicio(getString(R.string.e_txt_side_lunge_left), R.drawable.side_lunge, 0, 30));
                break;
        }
        return ejercicios;
    }
}
