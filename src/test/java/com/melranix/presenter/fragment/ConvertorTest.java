/*
 * Opens a recipe from the main screen and works its unit convertor. On phones the convertor is a
 * fragment tagged convert in the framework fragment manager; on a wide screen it is a dialog. find
 * searches depth-first for a TextView by its text, and the helpers climb from a found label to the
 * clickable row or list item before tapping. pick opens one side's unit picker, taps the unit and
 * checks that side's label; convert types a value and reads the output, which shows two decimals.
 * Expected values follow the conversions themselves; for example, 2 lb at 454 g each gives 908.00.
 */
package com.melranix.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melranix.Host;
import com.melranix.R;
import com.melranix.presenter.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The unit convertor over a recipe screen: a screen on phones, a dialog on tablets,
 * the unit picker and the conversions by table and by formula.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertorTest {

    /**
     * Set by openConvertor, which each test calls first.
     */
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    /** A tap; the looper then runs, so the next tap is not taken for a double tap. */
    private static void click(View view) {
        view.performClick();
        Host.settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Children are searched in order, so the first match in depth-first order wins. The result
        // is null when no TextView has the text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the start to a recipe's screen (a tap on its row), then its convert button. */
    private void openConvertor() {
        Host.backend();
        Host.launch();
        click(Host.top().findViewById(R.id.btn_skip));
        main = (MainActivity) Host.top();
        View row = find(main.getWindow().getDecorView(), "Fluffy Honey Pancakes");
        // The recipe's label takes no clicks, so the walk climbs to the nearest ancestor with a
        // click listener, the recipe row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
        click(main.findViewById(R.id.btn_convert));
    }

    /** The phone's convertor screen. */
    private View screen() {
        // The phone convertor is a framework fragment, so it is looked up with getFragmentManager
        // rather than the support manager used for the account screens.
        return main.getFragmentManager().findFragmentByTag("convert").getView();
    }

    /** Opens the unit picker of one side and taps the unit's row. */
    private static void pick(View convertor, int side, String unit) {
        click(convertor.findViewById(side));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        View row = find(list, unit);
        // performItemClick needs the list's direct child, so the walk climbs from the label to it
        // before asking for its position.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        // The position is passed as the item id as well.
        list.performItemClick(row, position, position);
        Host.settle();
        // btn_from is shown in tv_from, and any other side in tv_to.
        assertEquals(unit, ((TextView) convertor.findViewById(side == R.id.btn_from ? R.id.tv_from : R.id.tv_to)).getText().toString());
    }

    /** Types the value and reads the converted one. */
    private static String convert(View convertor, String value) {
        ((EditText) convertor.findViewById(R.id.tv_input_value)).setText(value);
        Host.settle();
        return ((TextView) convertor.findViewById(R.id.tv_output_value)).getText().toString();
    }

    @Test
    public void twoPoundsAreNineHundredAndEightGrams() {
        openConvertor();
        View convertor = screen();
        click(convertor.findViewById(R.id.btn_weight));
        pick(convertor, R.id.btn_from, "lb");
        pick(convertor, R.id.btn_to, "gm");
        // 2 lb × 454 g = 908 g.
        assertEquals("908.00", convert(convertor, "2"));
        // Back removes the convertor fragment, and the recipe screen's convert button shows again.
        click(convertor.findViewById(R.id.btn_back));
        assertNull(main.getFragmentManager().findFragmentByTag("convert"));
        assertTrue(main.findViewById(R.id.btn_convert).isShown());
    }

    @Test
    public void eachCategoryConverts() {
        openConvertor();
        View convertor = screen();
        // No category is tapped first, so cup and ml come from the category the convertor opens
        // with. 2 cups × 240 ml = 480 ml.
        pick(convertor, R.id.btn_from, "cup");
        pick(convertor, R.id.btn_to, "ml");
        assertEquals("480.00", convert(convertor, "2"));
        click(convertor.findViewById(R.id.btn_length));
        pick(convertor, R.id.btn_from, "Inch");
        pick(convertor, R.id.btn_to, "Centimeter");
        // 2 in × 2.54 = 5.08 cm.
        assertEquals("5.08", convert(convertor, "2"));
        click(convertor.findViewById(R.id.btn_temp));
        pick(convertor, R.id.btn_from, "Fahrenheit");
        pick(convertor, R.id.btn_to, "Celsius");
        // Temperatures go by formula: (212 − 32) × 5 / 9 = 100, and −20 × 9 / 5 + 32 = −4.
        assertEquals("100.00", convert(convertor, "212"));
        pick(convertor, R.id.btn_from, "Celsius");
        pick(convertor, R.id.btn_to, "Fahrenheit");
        assertEquals("-4.00", convert(convertor, "-20"));
        assertEquals("32.00", convert(convertor, "0"));
    }

    @Test
    public void aNewCategoryClearsTheUnits() {
        openConvertor();
        View convertor = screen();
        click(convertor.findViewById(R.id.btn_weight));
        pick(convertor, R.id.btn_from, "lb");
        pick(convertor, R.id.btn_to, "gm");
        // The category already chosen keeps its units.
        click(convertor.findViewById(R.id.btn_weight));
        assertEquals("908.00", convert(convertor, "2"));
        // Switching to length resets both labels to From and To. With no units chosen, 3 comes
        // back unchanged as 3.00.
        click(convertor.findViewById(R.id.btn_length));
        assertEquals("From", ((TextView) convertor.findViewById(R.id.tv_from)).getText().toString());
        assertEquals("To", ((TextView) convertor.findViewById(R.id.tv_to)).getText().toString());
        assertEquals("3.00", convert(convertor, "3"));
    }

    @Test
    @Config(qualifiers = "sw800dp-w820dp-h1180dp")
    public void aWideScreenShowsTheConvertorDialog() {
        openConvertor();
        // On the wide configuration the convertor is the latest dialog, and its root view holds
        // all the controls.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View convertor = dialog.findViewById(R.id.tv_input_value).getRootView();
        click(convertor.findViewById(R.id.btn_weight));
        pick(convertor, R.id.btn_from, "lb");
        pick(convertor, R.id.btn_to, "gm");
        assertEquals("908.00", convert(convertor, "2"));
        click(convertor.findViewById(R.id.btn_temp));
        pick(convertor, R.id.btn_from, "Celsius");
        pick(convertor, R.id.btn_to, "Fahrenheit");
        assertEquals("32.00", convert(convertor, "0"));
        click(convertor.findViewById(R.id.btn_back));
        // Back dismisses the dialog, and the recipe's convert button shows again.
        assertFalse(dialog.isShowing());
        assertTrue(main.findViewById(R.id.btn_convert).isShown());
    }
}
