/*
 * Lets a user compose a recipe (title, video link, cook time, calories, a picked photo, and three
 * editable lists of ingredients, nutrition label/value pairs and method steps) and posts it
 * through ApiClient. Each list is an ArrayList of Parcelable items shown in a RecyclerView by an
 * inner adapter. That adapter's view holders copy their EditText text back into the bound item in
 * recycle(). submit and onSaveInstanceState call each adapter's flushEdits before reading the
 * lists. The lists are saved under "data", "dataM" and "dataN" and restored in onCreate. submit
 * joins each list into comma-terminated text and checks the required fields, then sendRecipe
 * enqueues the request and reports the outcome with a toast.
 */
package com.melranix.presenter.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melranix.R;
import com.melranix.controller.adapters.BaseRecyclerView;
import com.melranix.controller.adapters.FieldCacheList;
import com.melranix.controller.rest.ApiClient;
import com.melranix.model.myobjects.AddRecipeBody;
import com.melranix.model.myobjects.AddRecipeResponse;
import com.melranix.presenter.widget.MyButtonView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddRecipeActivity extends AppCompatActivity {

    ImageButton btnBack;
    LinearLayout btnEditPhoto;
    RelativeLayout imgLayout;
    LinearLayout btnDeletePhoto;
    MyButtonView btnAddIngredient;
    MyButtonView btnAddNutrition;
    MyButtonView btnAddMethod;
    MyButtonView btnConfirm;
    ImageView photoView;
    EditText titleEdit, videoEdit, timeEdit, caloriesEdit;
    private RecyclerView ingredientsList;
    private IngredientAdapter2 ingredientAdapter;
    private ArrayList<IngredientItem> ingredients;
    private RecyclerView methodsList;
    private MethodAdapter2 methodAdapter;
    private ArrayList<IngredientItem> methods;
    private RecyclerView nutritionList;
    private NutritionAdapter2 nutritionAdapter;
    private ArrayList<NutritionItem> nutrition;
    /**
     * Null means no photo is chosen; submit refuses to send while it is null, and it is not saved
     * in the instance state.
     */
    Bitmap photo;
    /**
     * These seven strings are written by submit just before sendRecipe reads them to build the
     * request body.
     */
    String recipeTitle;
    String videoUrl;
    String cookTime;
    String  calories;
    String ingredientsText;
    String nutritionText;
    String methodsText;

    /**
     * One listener is shared by all seven buttons and dispatches on the clicked view's id. The
     * photo picker uses request code 1, which onActivityResult matches. Back starts MainActivity
     * with a new intent instead of finishing this activity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    Intent backIntent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(backIntent);
                    break;
                case R.id.btnEditPhoto:
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, 1);
                    break;
                case R.id.btnDeletePhoto:
                    deletePhoto();
                    break;
                case R.id.btn_confirm_adding:
                    submit();
                    break;
                case R.id.btn_add_new_ingredient:
                    ingredientAdapter.addEmptyItem();
                    break;
                case R.id.btn_add_new_element:
                    nutritionAdapter.addEmptyItem();
                    break;
                case R.id.btn_add_new_method:
                    methodAdapter.addEmptyItem();
                    break;
            }
        }
    };

    /**
     * Returns true only when the bundle exists and holds a list under "data"; otherwise onCreate
     * builds an empty list. The key must match the one written in onSaveInstanceState.
     */
    private boolean restoreIngredients(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<IngredientItem> restored = savedInstanceState.getParcelableArrayList("data");
            if (restored != null) {
                ingredients = restored;
                return true;
            }
        }
        return false;
    }

    /**
     * Same as restoreIngredients but for the method steps, stored under "dataM".
     */
    private boolean restoreMethods(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<IngredientItem> restored = savedInstanceState.getParcelableArrayList("dataM");
            if (restored != null) {
                methods = restored;
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for nutrition rows, stored under "dataN".
     */
    private boolean restoreNutrition(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<NutritionItem> restored = savedInstanceState.getParcelableArrayList("dataN");
            if (restored != null) {
                nutrition = restored;
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the fields filled by submit, so it must only run after submit has set them.
     */
    private void sendRecipe() {
        ApiClient.getApi().addRecipe(new AddRecipeBody(recipeTitle, videoUrl, cookTime, calories, ingredientsText, nutritionText, methodsText))
                .enqueue(new Callback<AddRecipeResponse>() {
                    @Override
                    public void onResponse(Call<AddRecipeResponse> call, Response<AddRecipeResponse> response) {
                        // Success needs an HTTP success code, a non-null body and getSuccess()
                        // equal to 1. A 200 reply carrying success 0 therefore shows the
                        // network-error toast. onFailure covers calls that got no response at all.
                        if(response.isSuccessful() && response.body() != null && response.body().getSuccess() == 1) {
                            Toast.makeText(getBaseContext(), "Thank you! Your recipe has been received and sent for moderation.",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getBaseContext(), R.string.error_network, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddRecipeResponse> call, Throwable t) {
                        Toast.makeText(getBaseContext(), R.string.error_no_internet, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Restores the placeholder drawable and clears the bitmap, so submit fails validation until a
     * new photo is picked.
     */
    private void deletePhoto() {
        photoView.setImageResource(R.drawable.recipe_image);
        photo = null;
    }

    private void initIngredients() {
        ingredients = new ArrayList<IngredientItem>();
    }

    private void initMethods() {
        methods = new ArrayList<IngredientItem>();
    }

    private void initNutrition() {
        nutrition = new ArrayList<NutritionItem>();
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Acts only when MainActivity.galleryColumns is 2 or more; with one column onCreate locks
     * portrait. Heights are raw pixel values (200 in portrait, 400 in landscape) written into the
     * LinearLayout params of the image container. It is called only from onConfigurationChanged,
     * so the first layout keeps the XML height.
     */
    private void updateImageHeight() {
        if(MainActivity.galleryColumns >= 2) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imgLayout.getLayoutParams();
                params.height = 200;
                imgLayout.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imgLayout.getLayoutParams();
                params.height = 400;
                imgLayout.setLayoutParams(params);
            }
        }
    }


    /**
     * Flushing first copies text still sitting in visible rows into the items, so the loops below
     * see the latest edits.
     */
    public void submit() {
        ingredientAdapter.flushEdits();
        methodAdapter.flushEdits();
        nutritionAdapter.flushEdits();

        // collect edited texts
        StringBuilder nutritionString = new StringBuilder();
        StringBuilder methodsString = new StringBuilder();
        StringBuilder ingredientsString = new StringBuilder();

        // Each entry gets a trailing comma. For example, ingredients "flour" and "eggs" give
        // "flour,eggs,", and a nutrition row ("Fat", "5g") gives "Fat 5g,". An empty list gives
        // "".
        for(IngredientItem item : ingredients) {
            ingredientsString.append(item.text).append(",");
        }
        for(NutritionItem item : nutrition) {
            nutritionString.append(item.label).append(" ");
            nutritionString.append(item.value).append(",");
        }
        for(IngredientItem item : methods) {
            methodsString.append(item.text).append(",");
        }

        recipeTitle = titleEdit.getText().toString();
        videoUrl = videoEdit.getText().toString();
        cookTime = timeEdit.getText().toString();
        calories =  caloriesEdit.getText().toString();
        ingredientsText = ingredientsString.toString();
        nutritionText = nutritionString.toString();
        methodsText = methodsString.toString();

        // Title, photo and non-empty ingredient and method text are required; video, time and
        // calories are not. The check counts characters, so one row added by addEmptyItem and left
        // as " " already yields " ," and passes.
        if (titleEdit.getText().toString().equals("") || methodsString.length() == 0 || ingredientsString.length()  == 0 || photo == null) {
            Toast.makeText(this, "Title, Photo, Ingredients and Method must be filled!",
                    Toast.LENGTH_SHORT).show();
        } else {
            // The thank-you toast waits for sendRecipe's answer.
            sendRecipe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the photo picker in clickListener; a cancelled pick leaves the
        // current photo untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            try {
                // The bitmap is read from the picked content URI. If reading throws, photo keeps
                // its previous value and that value is shown.
                photo = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView.setImageBitmap(photo);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the image height for the new orientation.
        updateImageHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_recipe);

        // With a single gallery column the screen is locked to portrait, so updateImageHeight
        // never runs for that case.
        if(MainActivity.galleryColumns == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Photo starts null on every creation because it is not part of the saved state.
        photo = null;
        imgLayout = (RelativeLayout) findViewById(R.id.imgLayout);
        titleEdit = (EditText) findViewById(R.id.editTitleText);
        videoEdit = (EditText) findViewById(R.id.editYoyTubeText);
        timeEdit = (EditText) findViewById(R.id.editTime);
        caloriesEdit = (EditText) findViewById(R.id.editCalories);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnEditPhoto = (LinearLayout) findViewById(R.id.btnEditPhoto);
        btnDeletePhoto = (LinearLayout) findViewById(R.id.btnDeletePhoto);
        btnAddIngredient = (MyButtonView) findViewById(R.id.btn_add_new_ingredient);
        btnAddNutrition = (MyButtonView) findViewById(R.id.btn_add_new_element);
        btnAddMethod = (MyButtonView) findViewById(R.id.btn_add_new_method);
        btnConfirm = (MyButtonView) findViewById(R.id.btn_confirm_adding);
        photoView = (ImageView) findViewById(R.id.standart_img);

        btnBack.setOnClickListener(clickListener);
        btnEditPhoto.setOnClickListener(clickListener);
        btnDeletePhoto.setOnClickListener(clickListener);
        btnConfirm.setOnClickListener(clickListener);
        btnAddIngredient.setOnClickListener(clickListener);
        btnAddNutrition.setOnClickListener(clickListener);
        btnAddMethod.setOnClickListener(clickListener);

        ingredientsList = (RecyclerView) findViewById(android.R.id.list);
        // Each list is restored or created before its adapter is built. The adapter wraps that
        // same list instance, so flushed edits land in the list that is saved and submitted.
        if (!restoreIngredients(savedInstanceState)) {
            initIngredients();
        }
        ingredientAdapter = new IngredientAdapter2(ingredients);
        // In landscape a one-span GridLayoutManager is used, which lays rows out as a single
        // column like the portrait LinearLayoutManager.
        ingredientsList.setLayoutManager(isPortrait() ? new LinearLayoutManager(this) : new GridLayoutManager(this, 1));
        ingredientsList.setAdapter(ingredientAdapter);

        nutritionList = (RecyclerView) findViewById(R.id.list2);
        if (!restoreNutrition(savedInstanceState)) {
            initNutrition();
        }
        nutritionAdapter = new NutritionAdapter2(nutrition);
        nutritionList.setLayoutManager(isPortrait() ? new LinearLayoutManager(this) : new GridLayoutManager(this, 1));
        nutritionList.setAdapter(nutritionAdapter);

        methodsList = (RecyclerView) findViewById(R.id.list3);
        if (!restoreMethods(savedInstanceState)) {
            initMethods();
        }
        methodAdapter = new MethodAdapter2(methods);
        methodsList.setLayoutManager(isPortrait() ? new LinearLayoutManager(this) : new GridLayoutManager(this, 1));
        methodsList.setAdapter(methodAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // always flush edits before saving
        ingredientAdapter.flushEdits();
        methodAdapter.flushEdits();
        nutritionAdapter.flushEdits();
        // These keys are the ones the restore methods read back in onCreate.
        outState.putParcelableArrayList("data", ingredients);
        outState.putParcelableArrayList("dataM", methods);
        outState.putParcelableArrayList("dataN", nutrition);
    }

    /**
     * The button is disabled first so a second tap before the row disappears cannot remove another
     * item; bind re-enables it when the holder is reused. The button's parent is taken as the row
     * view, and its layout position gives the index to remove.
     */
    private final View.OnClickListener removeIngredientListener = new View.OnClickListener() {
        @Override
        public synchronized void onClick(View view) {
            view.setEnabled(false);
            View listItem = (View) view.getParent();
            int i = ingredientsList.getChildLayoutPosition(listItem);
            ingredientAdapter.removeAt(i);
        }
    };

    /**
     * Same removal flow as removeIngredientListener, applied to the method list.
     */
    private final View.OnClickListener removeMethodListener = new View.OnClickListener() {
        @Override
        public synchronized void onClick(View view) {
            view.setEnabled(false);
            View listItem = (View) view.getParent();
            int i = methodsList.getChildLayoutPosition(listItem);
            methodAdapter.removeAt(i);
        }
    };

    /**
     * Same removal flow, applied to the nutrition list.
     */
    private final View.OnClickListener removeNutritionListener = new View.OnClickListener() {
        @Override
        public synchronized void onClick(View view) {
            view.setEnabled(false);
            View listItem = (View) view.getParent();
            int i = nutritionList.getChildLayoutPosition(listItem);
            nutritionAdapter.removeAt(i);
        }
    };

    /**
     * Keeps the item it was bound to so recycle can write both fields back into it. Only the label
     * field's focus is cleared there.
     */
    class NutritionViewHolder extends BaseRecyclerView.BaseViewHolder<NutritionItem> {
        private final EditText labelField;
        private final EditText valueField;
        private final ImageButton removeButton;

        private NutritionItem item;

        NutritionViewHolder(View itemView) {
            super(itemView);
            labelField = (EditText) itemView.findViewById(R.id.textN1);
            valueField = (EditText) itemView.findViewById(R.id.textN2);

            removeButton = (ImageButton) itemView.findViewById(R.id.closeButtonN);
            removeButton.setOnClickListener(removeNutritionListener);
        }

        @Override
        public void bind(NutritionItem item) {
            this.item = item;
            labelField.setText(item.label);
            valueField.setText(item.value);
            removeButton.setEnabled(true);
        }

        @Override
        public void recycle() {
            item.label = labelField.getText().toString();
            item.value = valueField.getText().toString();
            labelField.clearFocus();
        }
    }

    /**
     * Nutrition adapter; items is the list passed in, shared with the activity's nutrition field.
     */
    class NutritionAdapter2 extends BaseRecyclerView.BaseAdapter2<NutritionItem, NutritionViewHolder> {

        NutritionAdapter2(List<NutritionItem> items) {
            super(items);
        }

        @Override
        public NutritionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createNutritionViewHolder(parent, viewType);
        }

        @Override
        public void add(NutritionItem nutrition){
            super.add(nutrition);
            // After the base add, the list scrolls to the position equal to the new item count.
            nutritionList.scrollToPosition(items.size());
        }

        public NutritionViewHolder createNutritionViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AddRecipeActivity.this)
                    .inflate(R.layout.listitem_add_nutrition, parent, false);
            return new NutritionViewHolder(view);
        }

        /**
         * New rows start with a single space in both label and value.
         */
        public void addEmptyItem() {
            add(new NutritionItem(" ", " "));
        }

        public void flushEdits() {
            recycleVisibleItems(nutritionList);
        }
    }

    /**
     * Parcelable pair of strings. writeToParcel writes label then value, and createItem reads them
     * back in that same order, so the two must stay in step.
     */
    static class NutritionItem extends FieldCacheList implements Parcelable {
        String label;
        String value;

        NutritionItem(String label, String value) {
            this.label = label;
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
            dest.writeString(value);
        }

        /**
         * Raw Creator type, so createFromParcel and newArray return Object and delegate to the
         * typed helpers below.
         */
        public static final Creator CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel in) {
                return createItem(in);
            }

            @Override
            public Object[] newArray(int size) {
                return newItemArray(size);
            }

            public NutritionItem createItem(Parcel source) {
                return new NutritionItem(source.readString(), source.readString());
            }

            public NutritionItem[] newItemArray(int size) {
                return new NutritionItem[size];
            }
        };
    }

    /**
     * Method steps reuse IngredientItem and inflate the ingredient row layout, so the same field
     * and close-button ids apply.
     */
    class MethodViewHolder extends BaseRecyclerView.BaseViewHolder<IngredientItem> {
        private final EditText textField;
        private final ImageButton removeButton;

        private IngredientItem item;

        MethodViewHolder(View itemView) {
            super(itemView);
            textField = (EditText) itemView.findViewById(android.R.id.text1);
            removeButton = (ImageButton) itemView.findViewById(android.R.id.closeButton);
            removeButton.setOnClickListener(removeMethodListener);
        }

        @Override
        public void bind(IngredientItem item) {
            this.item = item;
            textField.setText(item.text);
            removeButton.setEnabled(true);
        }

        @Override
        public void recycle() {
            item.text = textField.getText().toString();
            textField.clearFocus();
        }
    }

    /**
     * Method adapter, backed by the activity's methods list and scrolling methodsList after each
     * add.
     */
    class MethodAdapter2 extends BaseRecyclerView.BaseAdapter2<IngredientItem, MethodViewHolder> {

        MethodAdapter2(List<IngredientItem> items) {
            super(items);
        }

        @Override
        public MethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMethodViewHolder(parent, viewType);
        }

        @Override
        public void add(IngredientItem method){
            super.add(method);
            methodsList.scrollToPosition(items.size());
        }

        public MethodViewHolder createMethodViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AddRecipeActivity.this)
                    .inflate(R.layout.listitem_add_ingedients, parent, false);
            return new MethodViewHolder(view);
        }

        public void addEmptyItem() {
            add(new IngredientItem(" "));
        }

        public void flushEdits() {
            recycleVisibleItems(methodsList);
        }
    }

    /**
     * Same shape as MethodViewHolder, but its close button uses removeIngredientListener.
     */
    class IngredientViewHolder extends BaseRecyclerView.BaseViewHolder<IngredientItem> {
        private final EditText textField;
        private final ImageButton removeButton;

        private IngredientItem item;

        IngredientViewHolder(View itemView) {
            super(itemView);
            textField = (EditText) itemView.findViewById(android.R.id.text1);
            removeButton = (ImageButton) itemView.findViewById(android.R.id.closeButton);
            removeButton.setOnClickListener(removeIngredientListener);
        }

        @Override
        public void bind(IngredientItem item) {
            this.item = item;
            textField.setText(item.text);
            removeButton.setEnabled(true);
        }

        @Override
        public void recycle() {
            item.text = textField.getText().toString();
            textField.clearFocus();
        }
    }

    /**
     * Ingredient adapter, backed by the activity's ingredients list and scrolling ingredientsList
     * after each add.
     */
    class IngredientAdapter2 extends BaseRecyclerView.BaseAdapter2<IngredientItem, IngredientViewHolder> {

        IngredientAdapter2(List<IngredientItem> items) {
            super(items);
        }

        @Override
        public IngredientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createIngredientViewHolder(parent, viewType);
        }

        @Override
        public void add(IngredientItem ingredient){
            super.add(ingredient);
            ingredientsList.scrollToPosition(items.size());
        }

        public IngredientViewHolder createIngredientViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AddRecipeActivity.this)
                    .inflate(R.layout.listitem_add_ingedients, parent, false);
            return new IngredientViewHolder(view);
        }

        public void addEmptyItem() {
            add(new IngredientItem(" "));
        }

        public void flushEdits() {
            recycleVisibleItems(ingredientsList);
        }
    }

    /**
     * Parcelable wrapper around one string, used for both ingredients and method steps.
     */
    static class IngredientItem extends FieldCacheList implements Parcelable {
        String text;

        IngredientItem(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
        }

        public static final Creator CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel in) {
                return createItem(in);
            }

            @Override
            public Object[] newArray(int size) {
                return newItemArray(size);
            }

            public IngredientItem createItem(Parcel source) {
                return new IngredientItem(source.readString());
            }

            public IngredientItem[] newItemArray(int size) {
                return new IngredientItem[size];
            }
        };
    }
}
