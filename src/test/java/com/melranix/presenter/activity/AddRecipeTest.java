package com.melranix.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.melranix.Host;
import com.melranix.R;
import com.melranix.controller.rest.ApiClient;
import com.melranix.enums.ListPreferences;
import com.melranix.model.myobjects.RegisterBody;
import com.melranix.model.myobjects.RegisterResponse;
import com.melranix.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The add-recipe job: the main screen's button, the form, its checks and what the backend receives. */
@RunWith(RobolectricTestRunner.class)
public class AddRecipeTest {
    /**
     * The toast expected whenever any of the four required parts is missing.
     */
    private static final String MISSING = "Title, Photo, Ingredients and Method must be filled!";
    /** A picture in the gallery, as the picker hands it back. */
    private static final String PHOTO = "content://media/external/images/media/7";
    /**
     * The toast shown after the backend accepts a recipe.
     */
    private static final String THANKS = "Thank you! Your recipe has been received and sent for moderation.";

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    /** The main screen after the first launch's tutorial is skipped. */
    private static Activity mainScreen() {
        // The first launch shows the tutorial on top; skipping it leaves the main screen in front.
        Host.launch();
        Host.top().findViewById(R.id.btn_skip).performClick();
        return Host.top();
    }

    /** Registers a new user with the backend and stores the profile as sign-in does, read back as at a start. */
    private static void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers through the API as the app does; the body's result is the profile saved next.
        RegisterResponse answer = ApiClient.getApi().register(new RegisterBody("Cook", "cook@example.com", "hash")).execute().body();
        ListPreferences.saveProfile(app, answer.getResult());
        // Reads the saved profile back into the app's state, as at a start.
        ListPreferences.loadState(app);
    }

    /** The add-recipe form, opened from the main screen by a signed-in user. */
    private static AddRecipeActivity form() throws Exception {
        Host.backend();
        signIn();
        // Signed in, the add-recipe button puts the form on top.
        mainScreen().findViewById(R.id.btn_add_recipe).performClick();
        return (AddRecipeActivity) Host.top();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The row at a position of one of the form's lists. */
    private static View row(Activity activity, int list, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so a position off
        // the list's screen would give null here.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds a row to a list and, once it shows, types the texts into its fields. */
    private static void addRow(Activity activity, int button, int list, String... texts) {
        activity.findViewById(button).performClick();
        // Settling lets the new row be laid out before it is looked up.
        Host.settle();
        // The new row is the last one: with two items it is at position 1.
        int position = ((RecyclerView) activity.findViewById(list)).getLayoutManager().getItemCount() - 1;
        // Rows of list2 have two fields, so "Fat", "5g" fill both and are sent as "Fat 5g"; rows
        // of the other lists have one.
        int[] fields = list == R.id.list2 ? new int[]{R.id.textN1, R.id.textN2} : new int[]{android.R.id.text1};
        for (int i = 0; i < texts.length; i++) {
            ((EditText) row(activity, list, position).findViewById(fields[i])).setText(texts[i]);
        }
    }

    /** Picks a photo in the gallery: the picker the form starts hands back the picture's content URI. */
    private static void pickPhoto(AddRecipeActivity activity) throws Exception {
        activity.findViewById(R.id.btnEditPhoto).performClick();
        // The photo button starts the gallery picker for a result; the test takes that intent.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // Answers the picker with RESULT_OK and the picture's URI, as the gallery does.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(PHOTO)));
        // Robolectric describes a decoded picture by where it was read from, which proves the form
        // loaded the picked URI.
        assertEquals("Bitmap for " + PHOTO, shownPhoto(activity));
    }

    /** What the shown picture was read from, as Robolectric's picture stand-in describes it. */
    private static String shownPhoto(Activity activity) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.standart_img)).getDrawable()).getBitmap();
        return shadowOf(shown).getDescription();
    }

    private static void fill(AddRecipeActivity activity) throws Exception {
        type(activity, R.id.editTitleText, "Lentil soup");
        pickPhoto(activity);
        addRow(activity, R.id.btn_add_new_ingredient, android.R.id.list, "lentils");
        addRow(activity, R.id.btn_add_new_method, R.id.list3, "Boil");
    }

    private static JsonObject confirm(Activity activity) {
        activity.findViewById(R.id.btn_confirm_adding).performClick();
        Host.settle();
        // The backend records each recipe it receives; the last one belongs to this send.
        List<JsonObject> received = BackendServer.receivedRecipes();
        // null means nothing reached the backend, which the failing tests assert.
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    @Test
    public void signedInUserSendsARecipeFromTheMainScreen() throws Exception {
        AddRecipeActivity form = form();
        type(form, R.id.editTitleText, "Lentil soup");
        type(form, R.id.editYoyTubeText, "https://youtu.be/abc");
        type(form, R.id.editTime, "40 min");
        type(form, R.id.editCalories, "320");
        pickPhoto(form);
        addRow(form, R.id.btn_add_new_ingredient, android.R.id.list, "lentils");
        addRow(form, R.id.btn_add_new_ingredient, android.R.id.list, "water");
        addRow(form, R.id.btn_add_new_element, R.id.list2, "Fat", "5g");
        addRow(form, R.id.btn_add_new_method, R.id.list3, "Boil");
        addRow(form, R.id.btn_add_new_method, R.id.list3, "Serve");

        JsonObject sent = confirm(form);
        assertEquals(THANKS, ShadowToast.getTextOfLatestToast());
        assertEquals("Lentil soup", sent.get("title").getAsString());
        assertEquals("https://youtu.be/abc", sent.get("youtubeUrl").getAsString());
        assertEquals("40 min", sent.get("time").getAsString());
        assertEquals("320", sent.get("calories").getAsString());
        // Each ingredient is followed by a comma, the last one too.
        assertEquals("lentils,water,", sent.get("ingredients").getAsString());
        // Each nutrition row is its two fields joined by a space, then a comma.
        assertEquals("Fat 5g,", sent.get("nutritions").getAsString());
        assertEquals("Boil,Serve,", sent.get("methods").getAsString());

        // Back leaves the form and shows the main screen again.
        form.findViewById(R.id.btn_back).performClick();
        assertTrue(Host.top() instanceof MainActivity);
    }

    @Test
    public void signedOutUserGetsTheRegisterScreen() throws Exception {
        Host.backend();
        Activity main = mainScreen();
        main.findViewById(R.id.btn_add_recipe).performClick();
        // Signed out, the button keeps the main screen in front and opens the register fragment
        // instead of the form.
        assertSame(main, Host.top());
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("register") != null);
    }

    @Test
    public void aMissingTitlePhotoIngredientOrMethodShowsTheMessageAndSendsNothing() throws Exception {
        AddRecipeActivity form = form();
        // An empty form sends nothing and shows the missing-parts message.
        assertEquals(null, confirm(form));
        assertEquals(MISSING, ShadowToast.getTextOfLatestToast());

        fill(form);
        // Clearing the title alone is enough to block sending.
        type(form, R.id.editTitleText, "");
        assertEquals(null, confirm(form));
        assertEquals(MISSING, ShadowToast.getTextOfLatestToast());

        // A removed photo is missing again.
        type(form, R.id.editTitleText, "Lentil soup");
        form.findViewById(R.id.btnDeletePhoto).performClick();
        // After deletion the picture no longer comes from the picked URI.
        assertNotEquals("Bitmap for " + PHOTO, shownPhoto(form));
        assertEquals(null, confirm(form));
        assertEquals(MISSING, ShadowToast.getTextOfLatestToast());

        // No method step.
        pickPhoto(form);
        // Removing the only method row leaves no method step.
        row(form, R.id.list3, 0).findViewById(android.R.id.closeButton).performClick();
        assertEquals(null, confirm(form));
        assertEquals(MISSING, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSendThatFailsSaysSoAndThanksNobody() throws Exception {
        AddRecipeActivity form = form();
        fill(form);
        // Stopped after filling, so only the send itself fails.
        BackendServer.stop();
        assertEquals(null, confirm(form));
        assertEquals(form.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
        // A failed send never shows the thanks toast.
        assertTrue(!ShadowToast.showedToast(THANKS));
    }

    @Test
    @Config(qualifiers = "sw800dp-w820dp-h1180dp")
    public void rowsAndTheirTextsSurviveARotation() throws Exception {
        AddRecipeActivity form = form();
        fill(form);
        addRow(form, R.id.btn_add_new_element, R.id.list2, "Fat", "5g");
        addRow(form, R.id.btn_add_new_ingredient, android.R.id.list, "water");

        // The manifest lets the form handle a rotation itself (onConfigurationChanged).
        RuntimeEnvironment.setQualifiers("+land");
        // The form's controller is the last one on Host.stack.
        ActivityController<? extends Activity> controller = Host.stack.get(Host.stack.size() - 1);
        // Handled by the form itself, the rotation keeps the same instance.
        controller.configurationChange();
        assertSame(form, controller.get());
        // In landscape at these qualifiers the photo area is 400 pixels high.
        assertEquals(400, form.findViewById(R.id.imgLayout).getLayoutParams().height);

        // A recreation (a change the manifest does not list) restores the rows from the saved state;
        // the photo is picked again, as onCreate starts without one.
        controller.recreate();
        // recreate makes a new instance, so form must be read again from the controller.
        form = (AddRecipeActivity) controller.get();
        Host.settle();
        // The recreated form starts without a photo, so it is picked again before sending.
        pickPhoto(form);
        JsonObject sent = confirm(form);
        assertEquals("Lentil soup", sent.get("title").getAsString());
        assertEquals("lentils,water,", sent.get("ingredients").getAsString());
        assertEquals("Fat 5g,", sent.get("nutritions").getAsString());
        // The rows restored: two ingredients, one nutrition row and the single method from fill.
        assertEquals("Boil,", sent.get("methods").getAsString());
    }

    @Test
    public void aRemovedRowIsLeftOutOfWhatIsSent() throws Exception {
        AddRecipeActivity form = form();
        fill(form);
        addRow(form, R.id.btn_add_new_ingredient, android.R.id.list, "water");
        addRow(form, R.id.btn_add_new_ingredient, android.R.id.list, "salt");
        addRow(form, R.id.btn_add_new_element, R.id.list2, "Fat", "5g");
        addRow(form, R.id.btn_add_new_element, R.id.list2, "Salt", "1g");
        // Ingredients are lentils, water and salt; removing position 1 drops water.
        row(form, android.R.id.list, 1).findViewById(android.R.id.closeButton).performClick();
        // Removing position 0 of list2 drops the Fat row.
        row(form, R.id.list2, 0).findViewById(R.id.closeButtonN).performClick();

        JsonObject sent = confirm(form);
        assertEquals("lentils,salt,", sent.get("ingredients").getAsString());
        assertEquals("Salt 1g,", sent.get("nutritions").getAsString());
    }
}
