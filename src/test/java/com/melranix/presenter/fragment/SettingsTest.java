/*
 * Drives the settings page through AccountsTest's helpers for launching, opening settings, tapping
 * a row and restarting. Tests cover the language switch (page order, right-to-left layout,
 * downloads), the feedback e-mail and the link rows. Taps that leave the app are not carried out;
 * they are read back from the intents Robolectric records on the activity. Device-name formatting
 * is checked on SettingsFragment.getDeviceName directly, with the build values set through
 * ShadowBuild.
 */
package com.melranix.presenter.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melranix.Host;
import com.melranix.R;
import com.melranix.enums.LanguagePrefs;
import com.melranix.presenter.activity.MainActivity;
import com.melranix.presenter.application.MyApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;
import java.util.Set;

/**
 * The settings page from the start: the language switch, feedback and the links.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    private static int page(MainActivity main) {
        // The ViewPager's current index, used to tell which page the app opens on.
        return ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /** Pulls the recipe list down, as a person does to refresh it. */
    private static void pull(MainActivity main) {
        View list = main.findViewById(R.id.pull_to_refresh);
        long now = SystemClock.uptimeMillis();
        // All four events share one time: down at y 10, moves to 200 and then 600, and up. settle
        // then runs the download that the pull starts.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        Host.settle();
    }

    /** The e-mail the feedback row hands to the chooser. */
    private static Intent feedback(MainActivity main) {
        AccountsTest.tapSetting(main, R.id.btn_send_feedback);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real e-mail intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void switchToArabicAndBack() throws Exception {
        MainActivity main = AccountsTest.start();
        AccountsTest.tapSetting(main, R.id.btn_arabic);
        // The new language only takes effect once the activity is restarted.
        main = AccountsTest.restarted(main);
        assertEquals(LanguagePrefs.Language.ARABIC, LanguagePrefs.getLanguage(main));
        // Mirrored: the recipe list is the last page, settings the first.
        assertEquals(3, page(main));
        List<String> texts = Host.texts(main);
        assertTrue(texts.contains("كبسة الدجاج") && texts.contains("بسكويت التمر والشوفان"));
        assertFalse(texts.contains("Vegetable Stir-Fry Noodles"));
        // The English download kept none of the Kabsa's ingredients; an Arabic one keeps all three.
        pull(main);
        assertEquals(3, MyApp.recipeResultMap.get(5).getIngredients().size());
        // The app's own labels in Arabic, right to left: the recipes tab rightmost.
        texts = Host.texts(main);
        assertTrue(texts.containsAll(List.of("الوصفات", "الإعدادات", "+ إضافة وصفة", "السعرات: ")));
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        assertEquals(View.LAYOUT_DIRECTION_RTL, tabs.getLayoutDirection());
        // Child 0's left edge lies to the right of child 3's, so the tab order is mirrored.
        assertTrue(tabs.getChildAt(0).getLeft() > tabs.getChildAt(3).getLeft());
        // The filter tags send the same values as in English.
        for (int id : new int[]{R.id.btn_filter, R.id.btn_breakfast, R.id.btn_confirm, R.id.holder_reset_filter}) {
            // The loop taps filter, Breakfast, confirm and then the reset bar. Just before that
            // last tap, the stored meal set must hold the English value and not a translation.
            if (id == R.id.holder_reset_filter) assertEquals(Set.of("Breakfast"), MyApp.filterEntity.getMeal());
            main.findViewById(id).performClick();
            Host.settle();
        }

        // A new process keeps Arabic.
        Host.reset();
        main = Host.launch();
        assertEquals(3, page(main));
        // Only the language not in use is offered.
        AccountsTest.settings(main);
        // performClick returns false when no listener is attached, so the row for the language in
        // use does nothing.
        assertFalse(main.findViewById(R.id.btn_arabic).performClick());
        AccountsTest.tapSetting(main, R.id.btn_english);
        assertEquals(0, page(main));
        main = AccountsTest.restarted(main);
        // Right after the tap the current item is 0; after the restart in English it is 1.
        assertEquals(1, page(main));
        texts = Host.texts(main);
        assertTrue(texts.contains("Vegetable Stir-Fry Noodles") && !texts.contains("كبسة الدجاج"));
        assertTrue(texts.containsAll(List.of("Recipes", "Settings", "+ Add recipe", "Calories: ")));
        assertEquals(View.LAYOUT_DIRECTION_LTR, main.findViewById(R.id.tab_layout).getLayoutDirection());
        assertEquals(LanguagePrefs.Language.ENGLISH, LanguagePrefs.getLanguage(main));
    }

    @Test
    public void sendFeedbackOpensAnEmailChooser() {
        Intent email = feedback(AccountsTest.start());
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"feedback@brand.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback on ExampleBrand app", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void linksOpenTheirAddresses() {
        MainActivity main = AccountsTest.start();
        int[] rows = {R.id.btn_eula, R.id.btn_f_facebook, R.id.btn_f_instagram, R.id.btn_f_youtube, R.id.btn_f_twitter, R.id.btn_f_pinterest};
        String[] addresses = {"http://www.brand.example/en/app-terms", "http://www.facebook.com/ExampleBrand",
                "https://www.instagram.com/examplebrand", "http://www.youtube.com/ExampleBrand",
                "http://www.twitter.com/ExampleBrand", "http://www.pinterest.com/ExampleBrand"};
        // rows and addresses pair by index; each tap must start exactly one ACTION_VIEW with its
        // URI, read in order.
        for (int i = 0; i < rows.length; i++) {
            AccountsTest.tapSetting(main, rows[i]);
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(addresses[i], view.getDataString());
        }
    }

    @Test
    public void feedbackBodyHoldsTheUserIdOnlyWhenSignedIn() {
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G900");
        // The expected tail of the body: the language, the OS version, the app version and the
        // device name built from the build values set above.
        String rest = "Language: English\nOS Android\nOperation system version: " + Build.VERSION.RELEASE
                + "\nApp version: 1.0\nDevice model: Samsung SM-G900";
        MainActivity main = AccountsTest.start();
        // Signed out, the body starts with two line breaks and has no user line.
        assertEquals("\n\n" + rest, feedback(main).getStringExtra(Intent.EXTRA_TEXT));

        AccountsTest.tapSetting(main, R.id.btn_login);
        // Signing in through this row of the register screen gives user id 2 here, and the id is
        // then added to the body.
        main.getSupportFragmentManager().findFragmentByTag("register").getView().findViewById(R.id.holder_twitter).performClick();
        Host.settle();
        assertEquals("\nUser id: 2\n" + rest, feedback(main).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deviceNameCapitalisesTheMakerAndSkipsItWhenTheModelRepeatsIt() {
        // Each case is maker, model, expected name. In case two the model starts with the maker as
        // written, so only the model is kept, with its words capitalised. In case three the case
        // differs, so the capitalised maker is added in front of the model. In case four the maker
        // is capitalised and the model is left as given.
        String[][] cases = {{"samsung", "SM-G900", "Samsung SM-G900"}, {"Google", "Google pixel 8", "Google Pixel 8"},
                {"google", "Google Pixel", "Google Google Pixel"}, {"lge", "lm-1st", "Lge lm-1st"}};
        for (String[] c : cases) {
            ShadowBuild.setManufacturer(c[0]);
            ShadowBuild.setModel(c[1]);
            assertEquals(c[2], SettingsFragment.getDeviceName());
        }
    }
}
