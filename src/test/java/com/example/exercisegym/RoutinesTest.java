/*
 * Tests that choosing a level or a routine in MenuPrincipalActivity reopens MainActivity with that
 * plan. The choice is read back through the statics ScrollingDetalleRutinaActivity.nivel,
 * DayFragment.indexRutina and DayFragment.diaActual. Each plan keeps its own progress, so a
 * finished day in one plan must not show in another.
 */
package com.example.exercisegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoutinesTest {

    @Test
    public void aLevelButtonShowsThatLevelsPlanAndProgress() {
        // Only level 2's day 0 is finished, so a done first cell shows that the Intermediate plan
        // reads its own key.
        HomeTest.save("nivel2rutina1dia0", 100);
        Host host = new Host().launch(MainActivity.class).tap("Routines");
        assertTrue(host.top() instanceof MenuPrincipalActivity);
        host.tap("Intermediate");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(2, ScrollingDetalleRutinaActivity.nivel);
        assertTrue(host.top().findViewById(R.id.txtNivelDos).isShown());
        assertTrue(!host.top().findViewById(R.id.txtNiveltres).isShown());
        assertTrue(HomeTest.shown(HomeTest.cell(host, 0), R.id.imgDiaDescanso));
    }

    @Test
    public void aRoutineShowsItsOwnPlanAndExercisesAndItsFreshDayOneSaves() {
        HomeTest.save("nivel1rutina1dia0", 100);
        // With day 3 of level 1 saved as 0, the level plan reports day 3 as current; switching to
        // the Squat routine must reset the current day to 0 with an unfinished first cell.
        HomeTest.save("nivel1rutina1dia3", 0);
        Host host = new Host().launch(MainActivity.class);
        assertEquals(3, DayFragment.diaActual);
        host.tap("Routines").tap("Squat");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(3, DayFragment.indexRutina);
        assertEquals(0, DayFragment.diaActual);
        assertTrue(!HomeTest.shown(HomeTest.cell(host, 0), R.id.imgDiaDescanso));

        host.tap("1");
        LinearLayout rows = host.top().findViewById(R.id.linear);
        // Day 1 of this routine lists three exercises.
        assertEquals(3, rows.getChildCount());
        assertEquals("Jump squats", ((TextView) rows.getChildAt(1).findViewById(R.id.txtNombre)).getText().toString());
        WorkoutTest.skipRest(host.tap("Start")).tap("[Done]");
        // One of three finished saves 33, that is 100 / 3 truncated, under the dia30 key, while
        // the level's own day 0 keeps its 100.
        assertEquals(33, WorkoutTest.saved("nivel1rutina1dia30"));
        assertEquals(100, WorkoutTest.saved("nivel1rutina1dia0"));
    }
}
