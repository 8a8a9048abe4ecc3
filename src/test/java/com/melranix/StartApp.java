package com.melranix;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The app's start, as a phone runs it (README: Start): the backend stand-in, then MainActivity
 * from the launcher intent and the activities it starts. Prints each screen's texts and writes a
 * PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    @Test
    public void start() throws Exception {
        Host.backend();
        Host.launch();
        Activity front = Host.top();
        for (int i = Host.stack.size() - 1; i >= 0; i--) {
            Activity activity = Host.stack.get(i).get();
            String name = activity.getClass().getSimpleName();
            List<String> texts = Host.texts(activity);
            System.out.println("== " + name + (activity == front ? " (in front)" : "") + ": " + texts);
            Host.screenshot(activity, new File("target/screen-" + name + ".png"));
            assertTrue(name, !texts.isEmpty());
        }
    }
}
