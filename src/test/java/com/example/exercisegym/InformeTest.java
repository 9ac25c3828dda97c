/*
 * Tests of the report screen, where weight and height are entered through a NumberPicker dialog.
 * The BMI and its category appear only once both values are set. The second test checks the
 * category thresholds of categoria directly.
 */
package com.example.exercisegym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformeTest {

    /**
     * Opens the dialog from the labelled button, sets the picker value and confirms with OK.
     */
    static void enter(Host host, String button, int value) {
        ((NumberPicker) host.tap(button).dialog().findViewById(R.id.number_picker)).setValue(value);
        host.tap("OK");
    }

    @Test
    public void theReportShowsTheBmiAndItsCategoryOnceWeightAndHeightAreSet() {
        Host host = new Host().launch(MainActivity.class).tap("Report");
        enter(host, "Weight", 70);
        assertEquals("70 kg", WorkoutTest.text(host, R.id.txtCurrentWeight));
        assertEquals("", WorkoutTest.text(host, R.id.txtBMI));
        assertEquals("", WorkoutTest.text(host, R.id.txtMensaje));

        // BMI is kg over metres squared: 70 / 1.75² = 22.86, shown to one decimal as 22.9, which
        // lies in 18.5 to 25, so Normal.
        enter(host, "Height", 175);
        assertEquals("175 cm", WorkoutTest.text(host, R.id.txtCurrentHeight));
        assertEquals("22.9", WorkoutTest.text(host, R.id.txtBMI));
        assertEquals("Normal", WorkoutTest.text(host, R.id.txtMensaje));

        // 120 / 3.0625 = 39.18, shown as 39.2, which lies in 35 to 40, so Obese Class II; the plan
        // list is no longer in the view tree.
        enter(host, "Weight", 120);
        assertEquals("39.2", WorkoutTest.text(host, R.id.txtBMI));
        assertEquals("Obese Class II", WorkoutTest.text(host, R.id.txtMensaje));
        assertTrue(host.top().findViewById(R.id.rv) == null);
    }

    @Test
    public void eachCategoryStartsAtItsBoundary() {
        // Lower bounds are inclusive: the boundary itself gets the category, and Math.nextDown of
        // it, the largest float below, gets the previous one, e.g. 18.5 is Normal but 18.499998 is
        // Underweight.
        float[] from = {0, 17, 18.5f, 25, 30, 35, 40};
        int[] category = {R.string.txt_Severely_Underweight, R.string.txt_Underweight, R.string.txt_Normal,
                R.string.txt_Overweight, R.string.txt_Obese_Class_I, R.string.txt_Obese_Class_II, R.string.Obese_Class_III};
        for (int i = 0; i < from.length; i++) {
            assertEquals(category[i], InformeFragment.categoria(from[i]));
            if (i > 0) {
                assertEquals(category[i - 1], InformeFragment.categoria(Math.nextDown(from[i])));
            }
        }
    }
}
