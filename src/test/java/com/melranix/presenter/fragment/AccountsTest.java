/*
 * Covers sign-in and sign-out from a first launch, starting at the settings tab. Its log-in row
 * opens the register screen, and that screen's e-mail button opens a separate log-in screen; both
 * are found by fragment tag. Helpers type into fields by id and submit with a click followed by
 * Host.settle, so replies are handled before the asserts. assertSignedIn checks the outcome shared
 * by every successful route: a toast, the stored user index, an encrypted stored profile, closed
 * account screens and finished downloads. Failing routes are checked through error labels, field
 * backgrounds and toasts, with the stored index left at -1. restarted follows the activity restart
 * that logging out causes.
 */
package com.melranix.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melranix.Host;
import com.melranix.R;
import com.melranix.enums.ListPreferences;
import com.melranix.presenter.activity.MainActivity;
import com.melranix.presenter.application.MyApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Accounts from the start: register, e-mail log-in on both forms, Facebook and Twitter sign-in
 * through their stand-ins, log-out, the form checks, the backend's refusals and a kept sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    /** The main screen of a first launch, the tutorial skipped. */
    static MainActivity start() {
        Host.backend();
        Host.launch();
        // A first launch shows the tutorial, so its skip button is tapped to reach the main
        // screen.
        Host.top().findViewById(R.id.btn_skip).performClick();
        return (MainActivity) Host.top();
    }

    /** Taps the settings tab. */
    static void settings(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // The tab is selected through the TabLayout API. Settling lets the pager show the settings
        // page before its views are looked up.
        Host.settle();
    }

    /** Taps the settings tab and then the view of that page with the id. */
    static void tapSetting(MainActivity main, int id) {
        settings(main);
        main.findViewById(id).performClick();
        Host.settle();
    }

    /**
     * Follows the screen's restart (finish, then startActivity of its intent) as Android does: the
     * finishing screen pauses, a new one starts from the intent, and then the old one closes.
     */
    static MainActivity restarted(Activity old) {
        // Only an activity that has called finish qualifies. The intent is the one it passed to
        // startActivity, as recorded by its shadow.
        assertTrue(old.isFinishing());
        Intent intent = shadowOf(old).getNextStartedActivity();
        // The finishing screen's controller is taken off the top of Host's stack, so it is no
        // longer the front screen once the new one starts.
        ActivityController<? extends Activity> closing = Host.stack.remove(Host.stack.size() - 1);
        closing.pause();
        Activity fresh = Host.start(intent);
        closing.stop().destroy();
        return (MainActivity) fresh;
    }

    /** The register screen, opened from settings' log-in row. */
    private static View registerScreen(MainActivity main) {
        tapSetting(main, R.id.btn_login);
        return main.getSupportFragmentManager().findFragmentByTag("register").getView();
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void submit(View screen, int id) {
        screen.findViewById(id).performClick();
        Host.settle();
    }

    private static void register(View screen, String name, String email, String password, String confirm) {
        type(screen, R.id.tv_name, name);
        type(screen, R.id.tv_email, email);
        type(screen, R.id.tv_password, password);
        type(screen, R.id.tv_password_confirm, confirm);
        submit(screen, R.id.btn_register);
    }

    /** The log-in screen, opened by the register screen's e-mail button. */
    private static View logInScreen(MainActivity main) {
        // The e-mail button opens the log-in screen on top of the register screen. The register
        // screen stays added, as refusalsShowTheBackendsMessage checks.
        submit(registerScreen(main), R.id.holder_email);
        return main.getSupportFragmentManager().findFragmentByTag("log_in").getView();
    }

    private static String profile() {
        // Reads the stored profile from the list_meta preferences. It is null when none is stored,
        // which is how the signed-out state shows in these tests.
        return RuntimeEnvironment.getApplication().getSharedPreferences("list_meta", 0).getString("profile", null);
    }

    /** The end of every sign-in (handleAuthSuccess), with the three lists downloaded. */
    private static void assertSignedIn(MainActivity main, int userId, String plain) {
        assertEquals("You are signed in.", ShadowToast.getTextOfLatestToast());
        assertEquals(userId, MyApp.getStoredIndex());
        String stored = profile();
        // The stored text must hold neither the user_id key nor the plain account identity, yet
        // decrypting it with the app's cipher must give JSON with the expected user_id.
        assertFalse(stored.contains("user_id") || stored.contains(plain));
        assertTrue(ListPreferences.createCipher().decryptOrNull(stored).contains("\"user_id\":" + userId));
        // Each account screen must be gone from the fragment manager, or at least no longer added.
        for (String screen : new String[]{"register", "log_in"}) {
            assertTrue(main.getSupportFragmentManager().findFragmentByTag(screen) == null || !main.getSupportFragmentManager().findFragmentByTag(screen).isAdded());
        }
        // All three sync flags must be false after settling, so the downloads have ended rather
        // than still being in flight.
        assertFalse(MyApp.isSyncing || MyApp.isFavouriteSyncing || MyApp.isGrocerySyncing);
        // Signed out, the favourites and grocery downloads are refused and the recipe rows are -1's.
        assertTrue(MyApp.lastFavouriteSync > 0 && MyApp.lastGrocerySync > 0 && !MyApp.recipeResults.isEmpty());
    }

    private static void assertError(View screen, int id, String text) {
        TextView error = screen.findViewById(id);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(text, error.getText().toString());
    }

    @Test
    public void registerFromSettings() {
        MainActivity main = start();
        // A new account gets user id 2 in these tests, while the existing demo account logs in as
        // 1.
        register(registerScreen(main), "Nadia", "nadia@example.com", "Spice2024", "Spice2024");
        assertSignedIn(main, 2, "nadia@example.com");
    }

    @Test
    public void logInWithEmailOnTheRegisterScreen() {
        MainActivity main = start();
        View screen = registerScreen(main);
        // The register screen also carries its own log-in form, whose field ids end in 2 and which
        // submits with the confirm button.
        type(screen, R.id.tv_email2, "demo@example.com");
        type(screen, R.id.tv_password2, "Cook1234");
        submit(screen, R.id.btn_confirm);
        assertSignedIn(main, 1, "demo@example.com");
    }

    @Test
    public void logInWithEmailOnTheLogInScreen() {
        MainActivity main = start();
        View screen = logInScreen(main);
        type(screen, R.id.tv_email, "demo@example.com");
        type(screen, R.id.tv_password, "Cook1234");
        submit(screen, R.id.btn_confirm);
        assertSignedIn(main, 1, "demo@example.com");
    }

    @Test
    public void signInWithFacebook() {
        MainActivity main = start();
        // The social buttons sign in without any typing. The assert checks that neither the
        // provider's user name nor the key appears in the stored profile.
        submit(registerScreen(main), R.id.holder_facebook);
        assertSignedIn(main, 2, "Facebook user");
    }

    @Test
    public void signInWithTwitter() {
        MainActivity main = start();
        submit(registerScreen(main), R.id.holder_twitter);
        assertSignedIn(main, 2, "Twitter user");
    }

    @Test
    public void logOutFromSettings() {
        MainActivity main = start();
        View screen = registerScreen(main);
        type(screen, R.id.tv_email2, "demo@example.com");
        type(screen, R.id.tv_password2, "Cook1234");
        submit(screen, R.id.btn_confirm);
        // While signed in, the same log-in row logs out and restarts the main screen, which
        // restarted then follows.
        tapSetting(main, R.id.btn_login);

        MainActivity fresh = restarted(main);
        // After the restart the index is back to -1, the stored profile is removed and the row
        // reads Log in again.
        assertEquals(-1, MyApp.getStoredIndex());
        assertNull(profile());
        settings(fresh);
        assertEquals("Log in", ((TextView) fresh.findViewById(R.id.tv_login)).getText().toString());
    }

    private static int background(View screen, int holder) {
        // The shadow reports the drawable resource a background was made from, which tells the
        // error background apart from the normal one.
        return shadowOf(screen.findViewById(holder).getBackground()).getCreatedFromResId();
    }

    @Test
    public void registerFormMarksEveryFailingFieldAtOnce() {
        MainActivity main = start();
        // Signed out, a like opens the sign-in dialog, whose confirm button opens registration.
        main.findViewById(R.id.btn_add_to_like).performClick();
        Host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        View screen = main.getSupportFragmentManager().findFragmentByTag("register").getView();

        // With all four fields empty, every error shows at once, not only the first.
        register(screen, "", "", "", "");
        assertError(screen, R.id.tv_name_error, "Please enter your name.");
        assertError(screen, R.id.tv_email_error, "Please enter your e-mail.");
        assertError(screen, R.id.tv_password_error, "Use 8 to 20 characters with upper and lower case letters and a digit or symbol.");
        assertError(screen, R.id.tv_confirm_error, "Please repeat your password.");
        // A failing field's holder also switches to the error background.
        assertEquals(R.drawable.bg_edit_text_error, background(screen, R.id.holder_tv_n));
        // Submitting the log-in form leaves the register form's marks as they are.
        submit(screen, R.id.btn_confirm);
        assertEquals(R.drawable.bg_edit_text_error, background(screen, R.id.holder_tv_e));
        assertEquals(R.drawable.bg_edit_text_error, background(screen, R.id.holder_tv_e2));

        // Once a name is given, its error hides. An address with nothing after the at sign, a
        // password with no upper-case letter and a confirmation that differs each keep their own
        // message.
        register(screen, "Nadia", "nadia@", "spice2024", "Spice2024");
        assertEquals(View.GONE, screen.findViewById(R.id.tv_name_error).getVisibility());
        assertError(screen, R.id.tv_email_error, "This e-mail address is not valid.");
        assertError(screen, R.id.tv_password_error, "Use 8 to 20 characters with upper and lower case letters and a digit or symbol.");
        assertError(screen, R.id.tv_confirm_error, "The passwords do not match.");
        // Too short, no lower case, no digit or symbol, too long.
        for (String password : new String[]{"Spice24", "SPICE2024", "Spicepepper", "Spice2024Spice2024abc"}) {
            // Each failing password is repeated in the confirmation field, so only the password
            // rule can fail.
            register(screen, "Nadia", "nadia@example.com", password, password);
            assertError(screen, R.id.tv_password_error, "Use 8 to 20 characters with upper and lower case letters and a digit or symbol.");
        }
        // None of the failed attempts stored a user.
        assertEquals(-1, MyApp.getStoredIndex());

        // A symbol serves as well as a digit.
        register(screen, "Nadia", "nadia@example.com", "Spice!pepper", "Spice!pepper");
        // Success gives the new account id 2, as in registerFromSettings.
        assertEquals(2, MyApp.getStoredIndex());
    }

    @Test
    public void logInFormsCheckTheEmailAndThatAPasswordIsGiven() {
        MainActivity main = start();
        View screen = registerScreen(main);
        // Submits the register screen's log-in form with both fields empty.
        submit(screen, R.id.btn_confirm);
        assertError(screen, R.id.tv_email_error_2, "Please enter your e-mail.");
        assertError(screen, R.id.tv_password_error_2, "Please enter your password.");
        type(screen, R.id.tv_email2, "demo@example");
        // A password of spaces counts as missing. An address with an incomplete domain is reported
        // as invalid rather than missing.
        type(screen, R.id.tv_password2, "   ");
        submit(screen, R.id.btn_confirm);
        assertError(screen, R.id.tv_email_error_2, "This e-mail address is not valid.");
        assertError(screen, R.id.tv_password_error_2, "Please enter your password.");

        screen = logInScreen(main);
        submit(screen, R.id.btn_confirm);
        assertError(screen, R.id.tv_email_error, "Please enter your e-mail.");
        assertError(screen, R.id.tv_password_error, "Please enter your password.");
        type(screen, R.id.tv_email, "demo@example");
        type(screen, R.id.tv_password, "Cook1234");
        submit(screen, R.id.btn_confirm);
        assertError(screen, R.id.tv_email_error, "This e-mail address is not valid.");
        // A given password hides its error even while the e-mail still fails.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_password_error).getVisibility());
        assertEquals(-1, MyApp.getStoredIndex());
    }

    @Test
    public void refusalsShowTheBackendsMessage() {
        MainActivity main = start();
        View screen = registerScreen(main);
        register(screen, "Another Cook", "demo@example.com", "Spice2024", "Spice2024");
        // Registering an address that already has an account shows the backend's own message as a
        // toast.
        assertEquals("This e-mail is already registered", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.tv_email2, "demo@example.com");
        // The existing account with a wrong password.
        type(screen, R.id.tv_password2, "Cook12345");
        submit(screen, R.id.btn_confirm);
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts keeps the next check from passing on the identical earlier message.
        ShadowToast.reset();

        screen = logInScreen(main);
        type(screen, R.id.tv_email, "nobody@example.com");
        type(screen, R.id.tv_password, "Cook1234");
        submit(screen, R.id.btn_confirm);
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, MyApp.getStoredIndex());
        assertNull(profile());
        // After the refusals both account screens stay added.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("register").isAdded() && main.getSupportFragmentManager().findFragmentByTag("log_in").isAdded());
    }

    @Test
    public void backWhileALogInIsSentLeavesTheScreenSignedOut() {
        MainActivity main = start();
        View screen = logInScreen(main);
        type(screen, R.id.tv_email, "demo@example.com");
        type(screen, R.id.tv_password, "Cook1234");
        // The confirm tap is not followed by settle, so back is pressed while the log-in reply is
        // still pending. Back from the log-in screen returns to the register screen.
        screen.findViewById(R.id.btn_confirm).performClick();
        main.onBackPressed();
        Host.settle();
        screen = main.getSupportFragmentManager().findFragmentByTag("register").getView();
        type(screen, R.id.tv_email2, "demo@example.com");
        type(screen, R.id.tv_password2, "Cook1234");
        screen.findViewById(R.id.btn_confirm).performClick();
        // The same applies to the register screen's form: back closes it, and the pending reply
        // must not sign the user in.
        main.onBackPressed();
        Host.settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("register"));
        assertEquals(-1, MyApp.getStoredIndex());
    }

    @Test
    public void signInIsKeptAcrossARestart() throws Exception {
        MainActivity main = start();
        submit(registerScreen(main), R.id.holder_twitter);
        // Reset and then launch stand for a new start of the app. The tutorial was already shown,
        // so launch returns the main screen directly.
        Host.reset();
        main = Host.launch();
        // The social sign-in's user id 2 is read back from storage, and the settings row offers
        // Log out.
        assertEquals(2, MyApp.getStoredIndex());
        settings(main);
        assertEquals("Log out", ((TextView) main.findViewById(R.id.tv_login)).getText().toString());
    }
}
