package com.melranix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melranix.controller.services.MyIntentService;
import com.melranix.model.database.helper.DatabaseHelper;
import com.melranix.presenter.activity.MainActivity;
import com.melranix.presenter.application.MyApp;
import com.melranix.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The host's part under Robolectric, as Android does it on a phone: starts the backend stand-in
 * the app is pointed at, launches activities from the intents the app starts, runs the service
 * intents, delivers what is posted to the main looper and waits for network answers.
 */
public final class Host {
    /** The activities launched, newest last, with their controllers. */
    public static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    private Host() {
    }

    /** Starts the backend stand-in (fresh state) and points the app at it. */
    public static void backend() {
        BackendServer.stop();
        System.setProperty("melranix.api", BackendServer.start());
        phoneRetrofit();
    }

    /**
     * Retrofit chooses its platform once, by the VM's name: on a phone's VM (Dalvik) it answers
     * on the main looper. OkHttp reads the name too, so the JVM's name is put back at once.
     */
    private static void phoneRetrofit() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Launches the app through its launcher intent, as the home screen does. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (MainActivity) start(launcher);
    }

    /** Creates and shows the activity an intent names, pausing the one below it. */
    public static Activity start(Intent intent) {
        ComponentName component = intent.getComponent();
        for (ActivityController<? extends Activity> controller : stack) {
            // singleTask: the running MainActivity comes to the front and those above it close.
            if (controller.get().getClass().getName().equals(component.getClassName()) && !controller.get().isFinishing()) {
                while (stack.get(stack.size() - 1) != controller) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                }
                controller.newIntent(intent).resume();
                return controller.get();
            }
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1).pause();
            if (below.get().isFinishing()) {
                stack.remove(below.stop().destroy());
            }
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity in front, after following the activities it started and closing finished ones. */
    public static Activity top() {
        settle();
        while (true) {
            Activity front = stack.get(stack.size() - 1).get();
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(front.getPackageName())) {
                start(next);
            } else if (front.isFinishing() && stack.size() > 1) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                stack.get(stack.size() - 1).resume();
                settle();
            } else {
                return front;
            }
        }
    }

    /** Runs started services and the main looper until nothing is left to do, within ten seconds. */
    public static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            boolean busy = false;
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                Robolectric.buildIntentService(MyIntentService.class, service).create().handleIntent().destroy();
                busy = true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // OkHttp names a dispatcher thread after the URL while it runs a call; one that is
                // running under its idle name is just taking a call up.
                busy |= thread.getName().startsWith("OkHttp http")
                        || thread.getName().equals("OkHttp Dispatcher") && thread.getState() == Thread.State.RUNNABLE;
            }
            quiet = busy ? 0 : quiet + 1;
            sleep(busy ? 10 : 30);
        }
    }

    /** The texts a person sees on the activity's screen. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Writes a PNG of the activity's window. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Ends the process: what a phone clears when the app's process dies. Then the application is
     * created again, as in a new process, and reads back what the app stored.
     */
    public static void reset() throws Exception {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
        MyApp.groceryResults.clear();
        MyApp.recipeResults.clear();
        MyApp.favouriteResults.clear();
        MyApp.groceryResultMap.clear();
        MyApp.recipeResultMap.clear();
        MyApp.favouriteResultMap.clear();
        MyApp.isFavouriteSyncing = MyApp.isGrocerySyncing = false;
        MyApp.setStoredIndex(-1);
        MainActivity.pendingFacebookLogin = MainActivity.pendingTwitterLogin = false;
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Locale.setDefault(Locale.ENGLISH);
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
