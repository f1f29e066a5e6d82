/*
 * Drives the CalculatorWear activity under Robolectric by clicking keypad buttons found by
 * resource name, then reads the txtRes text. Each test gets a fresh activity from launch, so
 * display text carries over only within one test, where later presses build on what earlier ones
 * left.
 */
package com.fenvatec.calculatorwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorWearTest {

    private CalculatorWear activity;

    @Before
    public void launch() {
        // setup() takes the activity through to visible, which attaches its window; that
        // attachment is what makes WatchViewStub inflate the keypad, so without it findViewById
        // would find no buttons.
        activity = Robolectric.buildActivity(CalculatorWear.class).setup().get();
    }

    /** Clicks each named key in turn, e.g. press("btn1", "btnPlus"). */
    private void press(String... keys) {
        for (String key : keys) {
            int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
            activity.findViewById(id).performClick();
        }
    }

    private String display() {
        return ((TextView) activity.findViewById(R.id.txtRes)).getText().toString();
    }

    @Test
    public void launchInflatesKeypadWithEmptyDisplay() {
        assertNotNull(activity.findViewById(R.id.btnClear));
        assertEquals("", display());
    }

    @Test
    public void keysAppendTheirCharacters() {
        press("btn1", "btn2", "btnCom", "btn5", "btnMult", "btn3");
        assertEquals("12.5*3", display());
    }

    @Test
    public void clearDeletesThreeCharactersThenEmptiesAndAnotherKeyRestartsTheCount() {
        press("btn1", "btn2", "btn3", "btn4", "btn5", "btnClear", "btnClear", "btnClear");
        assertEquals("12", display());
        press("btn6", "btn7", "btn8", "btnClear", "btnClear", "btnClear");
        assertEquals("12", display());
        // After three deletions in a row, a fourth clear empties the display instead of removing
        // one more character.
        press("btnClear");
        assertEquals("", display());
    }

    @Test
    public void equalsShowsTheCutResultBlanksOnErrorAndGoesOnFromTheResult() {
        press("btn1", "btn2", "btnMult", "btn3", "btnPlus", "btn1", "btnRes");
        assertEquals("37.0", display());
        press("btnPlus", "btn2", "btnRes");
        assertEquals("39.0", display());
        press("btnClear", "btnClear", "btnClear", "btnClear", "btn1", "btnDiv", "btn3", "btnRes");
        // 1/3 is shown cut to six decimal places, not as the full double.
        assertEquals("0.333333", display());
        press("btnPlus", "btnRes");
        // Evaluating "0.333333+" fails, and the display is blanked rather than showing an error.
        assertEquals("", display());
        press("btnMinus", "btn7", "btnPlus", "btn8", "btnCom", "btn5", "btnRes");
        assertEquals("1.5", display());
        press("btnMult", "btn1", "btn2", "btn3", "btn4", "btn5", "btn6", "btn7", "btn8", "btnRes");
        // 1.5 × 12345678 = 18518517 is shown as plain digits with no ".0", unlike 37.0 above.
        assertEquals("18518517", display());
    }
}
