package com.melranix.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melranix.Host;
import com.melranix.R;
import com.melranix.presenter.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Filtering the recipe page: the filter page on phones, the filter dialog on tablets,
 * the reset bar and the stored filter, against the backend stand-in's tagged recipes.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    /** The recipe page from the start, the tutorial skipped as a person does. */
    private void start() {
        Host.backend();
        Host.launch();
        click(Host.top().findViewById(R.id.btn_skip));
        main = (MainActivity) Host.top();
    }

    /** A tap; the looper then runs, so the next tap is not taken for a double tap. */
    private static void click(View view) {
        view.performClick();
        Host.settle();
    }

    /** Only Fluffy Honey Pancakes carries Breakfast; Red Lentil Soup stands for the others. */
    private void assertFiltered(boolean filtered) {
        List<String> texts = Host.texts(main);
        assertTrue(texts.toString(), texts.contains("Fluffy Honey Pancakes"));
        assertEquals(texts.toString(), !filtered, texts.contains("Red Lentil Soup"));
        assertEquals(filtered, main.findViewById(R.id.holder_reset_filter).isShown());
    }

    private void assertSelected(View button, boolean selected) {
        assertEquals(main.getColor(selected ? R.color.white : R.color.black), ((Button) button).getCurrentTextColor());
    }

    /** Filters by Breakfast on the filter page. */
    private void filterBreakfast() {
        click(main.findViewById(R.id.btn_filter));
        assertTrue(main.findViewById(R.id.btn_confirm).isShown());
        click(main.findViewById(R.id.btn_breakfast));
        click(main.findViewById(R.id.btn_confirm));
    }

    @Test
    public void confirmingATagShowsOnlyMatchingRecipes() {
        start();
        assertFiltered(false);
        filterBreakfast();
        assertFalse(main.findViewById(R.id.btn_confirm).isShown());
        assertFiltered(true);
    }

    @Test
    public void aSecondTapUnselectsAndBackDownloadsNothing() {
        start();
        click(main.findViewById(R.id.btn_filter));
        View breakfast = main.findViewById(R.id.btn_breakfast);
        click(breakfast);
        assertSelected(breakfast, true);
        click(breakfast);
        assertSelected(breakfast, false);
        click(breakfast);
        click(main.findViewById(R.id.win_size).findViewById(R.id.btn_back));
        assertFalse(main.findViewById(R.id.btn_confirm).isShown());
        assertTrue(Host.texts(main).contains("Red Lentil Soup"));
    }

    /** Back from the filter page, the screens and the add-recipe button are drawn above the pages again. */
    @Test
    public void leavingTheFilterPageGivesBackTheLayersOrder() {
        start();
        click(main.findViewById(R.id.btn_filter));
        click(main.findViewById(R.id.win_size).findViewById(R.id.btn_back));
        ViewGroup holder = main.findViewById(R.id.holder_ui);
        int[] layers = {R.id.view_pager, R.id.btn_add_recipe, R.id.container_major, R.id.tab_layout};
        for (int i = 0; i < layers.length; i++) {
            assertEquals(layers[i], holder.getChildAt(i).getId());
        }
    }

    @Test
    public void theResetBarClearsTheFilter() {
        start();
        filterBreakfast();
        click(main.findViewById(R.id.holder_reset_filter));
        assertFiltered(false);
        click(main.findViewById(R.id.btn_filter));
        assertSelected(main.findViewById(R.id.btn_breakfast), false);
    }

    @Test
    public void theFilterIsKeptAcrossARestart() throws Exception {
        start();
        filterBreakfast();
        // A new process: the application loads the stored filter.
        Host.reset();
        main = Host.launch();
        assertFiltered(true);
        click(main.findViewById(R.id.btn_filter));
        assertSelected(main.findViewById(R.id.btn_breakfast), true);
    }

    @Test
    @Config(qualifiers = "sw800dp-w820dp-h1180dp")
    public void aWideScreenShowsTheFilterDialog() {
        start();
        click(main.findViewById(R.id.btn_filter));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn_back));
        assertFalse(dialog.isShowing());
        click(main.findViewById(R.id.btn_filter));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_breakfast));
        assertSelected(dialog.findViewById(R.id.btn_breakfast), true);
        click(dialog.findViewById(R.id.btn_confirm));
        assertFalse(dialog.isShowing());
        assertFiltered(true);
    }
}
