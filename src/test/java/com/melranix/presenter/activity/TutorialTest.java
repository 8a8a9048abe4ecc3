/*
 * Checks that the tutorial opens on a first launch and that skipping it destroys it and brings up
 * the main screen. A second launch after Host.reset must go straight to the main screen. The
 * settings tab's tutorial button must then open the tutorial again.
 */
package com.melranix.presenter.activity;

import static org.junit.Assert.assertTrue;

import com.melranix.Host;
import com.melranix.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tutorial opens on the first launch only (the stored TutorialFlag), and again from the
 * settings page's tutorial row.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    @Test
    public void tutorialShowsOnceThenOnlyFromSettings() throws Exception {
        Host.backend();
        Host.launch();
        TutorialActivity tutorial = (TutorialActivity) Host.top();
        tutorial.findViewById(R.id.btn_skip).performClick();
        assertTrue(Host.top() instanceof MainActivity);
        assertTrue(tutorial.isDestroyed());

        // The launch after the reset is cast to MainActivity, so the shown-once state stored by
        // the first run has to outlast the reset.
        Host.reset();
        Host.launch();
        MainActivity main = (MainActivity) Host.top();
        main.tabLayout.getChildAt(3).performClick();
        Host.settle();
        main.findViewById(R.id.btn_tutorial).performClick();
        assertTrue(Host.top() instanceof TutorialActivity);
    }
}
