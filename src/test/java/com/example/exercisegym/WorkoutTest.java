/*
 * End-to-end tests of a day. They cover the day detail listing the level's exercises and
 * EjerciciosActivity alternating rest countdowns with timed or counted exercises under pause, skip
 * and done. Progress is saved as a percentage of the day, and the summary leads back to the plan
 * with the next day current. saved returns 999 for a key never written, which lets tests tell an
 * untouched day from one saved as 0.
 */
package com.example.exercisegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.adprogressbarlib.AdCircleProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    static int saved(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt(key, 999);
    }

    /**
     * Throws if the top activity has no view with this id.
     */
    static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** Skips the rest before the next exercise and waits for the tick that starts it. */
    static Host skipRest(Host host) {
        return host.tap("[Skip]").second();
    }

    @Test
    public void theDayListsItsLevelsExercisesAndStartsTheWorkout() {
        Host host = new Host();
        // nivel is static and is set before launch, so day 3 lists level 2's four exercises.
        ScrollingDetalleRutinaActivity.nivel = 2;
        host.launch(MainActivity.class).tap("3");
        assertTrue(host.top() instanceof ScrollingDetalleRutinaActivity);
        assertEquals("Day 3", text(host, R.id.txtTitulo));
        LinearLayout rows = host.top().findViewById(R.id.linear);
        assertEquals(4, rows.getChildCount());
        // Timed exercises show seconds, e.g. "30 s", and counted ones show x and the repetitions,
        // e.g. "x12".
        assertEquals("30 s", ((TextView) rows.getChildAt(0).findViewById(R.id.txtRep)).getText().toString());
        assertEquals("x12", ((TextView) rows.getChildAt(1).findViewById(R.id.txtRep)).getText().toString());
        host.tap("Start");
        assertTrue(host.top() instanceof EjerciciosActivity);
        assertEquals("/4", text(host, R.id.txtejercicioNumTotal));
    }

    @Test
    public void aWorkoutRunsThroughRestPauseAndExercisesToTheSummaryAndTheNextDay() {
        Host host = new Host().launch(MainActivity.class).tap("1").tap("Start");
        AdCircleProgress ring = host.top().findViewById(R.id.pgb_progress);
        // After pausing, the ring must hold its value over a further second, and after resuming it
        // must count down.
        host.tap("[Pause]").second();
        String paused = ring.getText();
        host.second();
        assertEquals(paused, ring.getText());
        host.tap("[Pause]").second();
        assertTrue(Integer.parseInt(ring.getText()) < Integer.parseInt(paused));

        skipRest(host);
        assertEquals("Jumping jacks", text(host, R.id.txtNombre));
        // Jumping jacks lasts 20 s; one tick later the seconds after the first character must be
        // below 19.
        assertEquals(" s20", text(host, R.id.txtCantidad));
        assertTrue(Integer.parseInt(text(host.second(), R.id.txtCantidadSegundos).substring(1)) < 19);
        // After Done the timed exercise's seconds hold over the next tick, and Skip then ends it.
        String left = text(host.tap("[Done]").second(), R.id.txtCantidadSegundos);
        assertEquals(left, text(host.second(), R.id.txtCantidadSegundos));
        host.tap("[Skip]");
        // Each finished exercise of four adds 25, so 25 here, 50 after the next, and 100 at the
        // summary.
        assertEquals(25, saved("nivel1rutina1dia0"));
        // The rest announcement names the exercise that follows.
        assertTrue(host.spoken().contains("Rest , Push-ups"));

        skipRest(host);
        assertEquals(" x8", text(host, R.id.txtCantidad));
        host.tap("[Done]");
        assertEquals(50, saved("nivel1rutina1dia0"));
        skipRest(host).tap("[Done]");
        host.second().second();
        assertEquals(20, ((EjerciciosActivity) host.top()).tiempoEjercicio);
        skipRest(host).tap("[Skip]");
        assertTrue(host.top() instanceof FinalEjercicioActivity);
        // On the summary a further second must not change time.
        int time = FinalEjercicioActivity.time;
        host.second();
        assertEquals(time, FinalEjercicioActivity.time);
        assertEquals(100, saved("nivel1rutina1dia0"));
        assertEquals("4 exercises", text(host, R.id.txtEjercicios));
        // Finishing day 1 writes 0 for day 2, which makes day 2 current.
        assertEquals(0, saved("nivel1rutina1dia1"));

        host.tap("Close");
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(HomeTest.shown(HomeTest.cell(host, 0), R.id.imgDiaDescanso));
        // Back on the plan, cell 0 is done and index 1 is current.
        assertEquals(1, DayFragment.diaActual);
    }

    /** The plan as the summary of day 1 leaves it: day 2 is current. */
    static Host afterDayOne(String tap) {
        HomeTest.save("nivel1rutina1dia0", 100);
        HomeTest.save("nivel1rutina1dia1", 0);
        return skipRest(new Host().launch(MainActivity.class).tap(tap).tap("Start")).tap("[Skip]");
    }

    @Test
    public void theNextDayIsCurrentAndSavesItsProgress() {
        // Day 2 is current, so one of its four exercises saves 25.
        afterDayOne("2");
        assertEquals(25, saved("nivel1rutina1dia1"));
    }

    @Test
    public void aDayThatIsNotCurrentSavesNothing() {
        // Day 3 is not current: day 2 stays at 0 and day 3 is never written, so it reads the 999
        // default.
        afterDayOne("3");
        assertEquals(0, saved("nivel1rutina1dia1"));
        assertEquals(999, saved("nivel1rutina1dia2"));
    }

    @Test
    public void theCurrentRestDayMakesTheNextDayCurrent() {
        // Days 0 to 3 are done and rest day 4 is current; Done in DescansoActivity saves 100 for
        // it and moves diaActual to 5.
        for (int i = 0; i < 4; i++) {
            HomeTest.save("nivel1rutina1dia" + i, 100);
        }
        HomeTest.save("nivel1rutina1dia4", 0);
        Host host = new Host().launch(MainActivity.class).tap("<ic_descanso>");
        assertTrue(host.top() instanceof DescansoActivity);
        host.tap("Done");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(100, saved("nivel1rutina1dia4"));
        assertEquals(5, DayFragment.diaActual);

        // A rest day that is not the current day must not finish index 5.
        host.tap("<ic_descanso>").tap("Done");
        assertFalse(saved("nivel1rutina1dia5") == 100);
    }
}
