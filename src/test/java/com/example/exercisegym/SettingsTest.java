/*
 * Tests that the rest time and voice settings from the preference screen shape the workout. They
 * cover the countdown length, the spoken countdown, the media player and silence when voice is
 * off. settings changes both preferences, closes the screen and starts day 1.
 */
package com.example.exercisegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import com.app.adprogressbarlib.AdCircleProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Sets the rest list value as a string and the voice checkbox, finishes the screen, and
     * settles so MainActivity is back on top before day 1 is opened and started.
     */
    @SuppressWarnings("deprecation")
    static Host settings(String rest, boolean voice) {
        Host host = new Host().launch(MainActivity.class).tap("[Settings]");
        PreferenceActivity screen = (PreferenceActivity) host.top();
        ((ListPreference) screen.findPreference("tiempoDescando")).setValue(rest);
        ((CheckBoxPreference) screen.findPreference("vozActiva")).setChecked(voice);
        screen.finish();
        host.settle();
        return host.tap("1").tap("Start");
    }

    @Test
    public void theChosenRestTimeIsTheCountdownWithVoiceAndWhistle() {
        Host host = settings("10", true);
        EjerciciosActivity workout = (EjerciciosActivity) host.top();
        int rest = Integer.parseInt(((AdCircleProgress) workout.findViewById(R.id.pgb_progress)).getText());
        // The countdown from 10 has already ticked once or twice by now, so 9 or 8 is accepted.
        assertTrue(rest == 9 || rest == 8);
        // Ten more seconds run out the rest and bring up the first exercise.
        for (int i = 0; i < 10; i++) {
            host.second();
        }
        assertEquals("Jumping jacks", WorkoutTest.text(host, R.id.txtNombre));
        assertTrue(workout.findViewById(R.id.linearRutina).isShown());
        // The voice speaks only the last three seconds, and the media player has played to its
        // end.
        assertEquals(Arrays.asList("3", "2", "1"), shadowOf(workout.tts).getSpokenTextList());
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(workout.mp).getState());

        // Leaving the workout stops its timer and its voice.
        host.back();
        assertTrue(shadowOf(workout.tts).isShutdown());
        // Once the workout is left, a further second must leave FinalEjercicioActivity.time
        // unchanged.
        int time = FinalEjercicioActivity.time;
        host.second();
        assertEquals(time, FinalEjercicioActivity.time);
    }

    @Test
    public void voiceOffKeepsTheWorkoutSilent() {
        Host host = settings("30", false);
        WorkoutTest.skipRest(host).tap("[Skip]");
        assertEquals("Push-ups", WorkoutTest.text(host, R.id.txtNombre));
        // With voice off, tts is never created and nothing is spoken at all.
        assertNull(((EjerciciosActivity) host.top()).tts);
        assertTrue(host.spoken().isEmpty());
    }
}
