/*
 * Shows a filter dialog whose buttons toggle text values in the four sets of the static
 * MyApp.filterEntity: meal, products, cuisine and occasion. Each click handler adds or removes one
 * value in the set a getter returns, then refreshFilterButtons reads all four sets back to repaint
 * every button. Confirm sends the entity as JSON to Answers and the Tracker, calls the host's
 * onFilterApplied and dismisses; back calls onFilterCancelled and dismisses. The host context must
 * implement OnFilterListener. The lifecycle fixes the order: onAttach sets the listener,
 * onCreateDialog the tracker and onCreateView the bound views, onResume paints, and onDestroyView
 * and onDetach undo these.
 */
package com.melranix.presenter.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.melranix.presenter.application.MyApp;

import java.util.Set;

public class DialogFilter extends DialogFragment {

    /**
     * Set in onAttach(Context) and cleared in onDetach(). Both handlers that use it check for
     * null, so clicks after onDetach() notify no one.
     */
    private DialogFilter.OnFilterListener listener;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView. Its unbind() throws
     * if called twice for the same binding.
     */
    Unbinder unbinder;

    /**
     * Takes no arguments and sets none, so all filter state comes from MyApp.filterEntity, not
     * from fragment arguments.
     */
    public static DialogFilter newInstance() {
        return new DialogFilter();
    }

    @BindView(com.melranix.R.id.btn_breakfast)
    Button btnBreakfast;
    @BindView(com.melranix.R.id.btn_dinner)
    Button btnDinner;
    @BindView(com.melranix.R.id.btn_snack)
    Button btnSnack;
    @BindView(com.melranix.R.id.btn_launch)
    Button btnLaunch;
    @BindView(com.melranix.R.id.btn_dessert)
    Button btnDessert;
    @BindView(com.melranix.R.id.btn_toppings)
    Button btnToppings;
    @BindView(com.melranix.R.id.btn_pasta)
    Button btnPasta;
    @BindView(com.melranix.R.id.btn_soup)
    Button btnSoup;
    @BindView(com.melranix.R.id.btn_oats)
    Button btnOats;
    @BindView(com.melranix.R.id.btn_biscuits)
    Button btnBiscuits;
    @BindView(com.melranix.R.id.btn_arabic)
    Button btnArabic;
    @BindView(com.melranix.R.id.btn_international)
    Button btnInternational;
    @BindView(com.melranix.R.id.btn_asian)
    Button btnAsian;
    @BindView(com.melranix.R.id.btn_everyday)
    Button btnEveryday;
    @BindView(com.melranix.R.id.btn_celebrations)
    Button btnCelebrations;
    @BindView(com.melranix.R.id.btn_mother_s_day)
    Button btnMotherSDay;
    @BindView(com.melranix.R.id.btn_ramadan)
    Button btnRamadan;
    @BindView(com.melranix.R.id.btn_birthdays)
    Button btnBirthdays;
    @BindView(com.melranix.R.id.btn_iftar)
    Button btnIftar;
    @BindView(com.melranix.R.id.btn_suhoor)
    Button btnSuhoor;
    @BindView(com.melranix.R.id.btn_confirm)
    Button btnConfirm;
    /**
     * leftBlock, rightBlock, filterContainer and winSize have no click handlers; only
     * updateLayoutForOrientation uses them, to rearrange the layout.
     */
    @BindView(com.melranix.R.id.left_Block)
    LinearLayout leftBlock;
    @BindView(com.melranix.R.id.right_Block)
    LinearLayout rightBlock;
    @BindView(com.melranix.R.id.filter_container)
    LinearLayout filterContainer;
    @BindView(com.melranix.R.id.win_size)
    FrameLayout winSize;

    /**
     * Assigned only in onCreateDialog(Bundle). myClick uses it without a null check, so confirm
     * must not run before onCreateDialog(Bundle) has.
     */
    Tracker mTracker;


    /**
     * Reads orientation from the current resources, not from a passed Configuration, so onResume
     * and onConfigurationChanged can share it. It edits the existing LayoutParams objects in
     * place. The casts require winSize's parent to be a FrameLayout and the two blocks' parent a
     * LinearLayout, otherwise they throw ClassCastException.
     */
    private void updateLayoutForOrientation() {
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // In portrait, stack blocks vertically; in landscape, side by side
        if (isPortrait) {
            filterContainer.setOrientation(LinearLayout.VERTICAL);
            // Sizes are in dp multiplied by density. At density 2.0 the portrait window is 600 by
            // 1200 pixels; at 2.625 the width is 787.5, which the int cast truncates to 787.
            FrameLayout.LayoutParams dialogParams = (FrameLayout.LayoutParams) winSize.getLayoutParams();
            float density = getResources().getDisplayMetrics().density;
            dialogParams.width  = (int)(300 * density);
            dialogParams.height = (int)(600 * density);

            LinearLayout.LayoutParams leftLp = (LinearLayout.LayoutParams) leftBlock.getLayoutParams();
            // Weight 0 with MATCH_PARENT gives each block the full width of the vertical
            // container, one above the other.
            leftLp.weight = 0;
            leftLp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            LinearLayout.LayoutParams rightLp = (LinearLayout.LayoutParams) rightBlock.getLayoutParams();
            rightLp.weight = 0;
            rightLp.width = ViewGroup.LayoutParams.MATCH_PARENT;


        } else {
            filterContainer.setOrientation(LinearLayout.HORIZONTAL);
            FrameLayout.LayoutParams dialogParams = (FrameLayout.LayoutParams) winSize.getLayoutParams();
            float density = getResources().getDisplayMetrics().density;
            // Landscape swaps the dimensions to 600 by 300 dp, which is 1200 by 600 pixels at
            // density 2.0.
            dialogParams.width  = (int)(600 * density);
            dialogParams.height = (int)(300 * density);

            LinearLayout.LayoutParams leftLp = (LinearLayout.LayoutParams) leftBlock.getLayoutParams();
            // With weight 1, the block first takes the dimen width, and the leftover horizontal
            // space is then shared with rightBlock by weight.
            leftLp.weight = 1f;
            leftLp.width = getResources().getDimensionPixelSize(com.melranix.R.dimen.register_login_block_width);

            LinearLayout.LayoutParams rightLp = (LinearLayout.LayoutParams) rightBlock.getLayoutParams();
            rightLp.weight = 1f;  // equal halves in landscape
            rightLp.width = getResources().getDimensionPixelSize(com.melranix.R.dimen.register_login_block_width);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself; container only
        // supplies layout params.
        View view = inflater.inflate(com.melranix.R.layout.fragment_filter, container, false);

        // Bound fields and click handlers are valid only from here until unbinder.unbind() in onDestroyView().
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * The listener, if attached, is told first. The dialog then closes whether or not a listener
     * exists.
     */
    @OnClick(com.melranix.R.id.btn_back)
    public void backClick() {
        if (listener != null) listener.onFilterCancelled();
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must run before the window gets any content, so it comes right after the
        // dialog is created and before a view is set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The cast requires the application object to be MyApp. The tracker fetched here is the
        // one myClick sends its event through.
        MyApp application = (MyApp) l().getApplication();
        mTracker = application.getTracker();

        return dialog;
    }

    @Override
    public void onResume() {
        // Both steps need the bound views, which exist by resume because onCreateView has run.
        // Repainting here shows selections already held in filterEntity each time the dialog opens
        // or returns.
        super.onResume();
        refreshFilterButtons();
        updateLayoutForOrientation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the layout is redone here; button backgrounds and text colours are left as they
        // are.
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    /**
     * The ids listed here must match the cases below. An id listed here without a case falls to
     * default and only triggers a repaint.
     */
    @OnClick({com.melranix.R.id.btn_breakfast, com.melranix.R.id.btn_dinner, com.melranix.R.id.btn_snack, com.melranix.R.id.btn_launch, com.melranix.R.id.btn_dessert, com.melranix.R.id.btn_toppings})
    public void mealClick(View view) {
        // Each case fetches its label text with getString and toggles it in getMeal(). On an empty
        // set, a first breakfast click adds that text and a second removes it, leaving the set
        // empty again. Because the stored key is the resource text, refreshFilterButtons must test
        // with the same resource for the button to show as selected.
        switch (view.getId()) {
            case com.melranix.R.id.btn_breakfast: {
                    String keyID = getString(com.melranix.R.string.breakfast);
                    Set<String> theList = MyApp.filterEntity.getMeal();
                    if (theList.contains(keyID)) {
                        theList.remove(keyID);
                    } else {
                        theList.add(keyID);
                    }
                } break;

            case com.melranix.R.id.btn_dinner: {
                    String keyID = getString(com.melranix.R.string.dinner);
                    Set<String> theList = MyApp.filterEntity.getMeal();
                    if (theList.contains(keyID)) {
                        theList.remove(keyID);
                    } else {
                        theList.add(keyID);
                    }
                } break;

            case com.melranix.R.id.btn_snack: {
                    String keyID = getString(com.melranix.R.string.snack);
                    Set<String> theList = MyApp.filterEntity.getMeal();
                    if (theList.contains(keyID)) {
                        theList.remove(keyID);
                    } else {
                        theList.add(keyID);
                    }
                } break;

            case com.melranix.R.id.btn_launch: {
                    String keyID = getString(com.melranix.R.string.launch);
                    Set<String> theList = MyApp.filterEntity.getMeal();
                    if (theList.contains(keyID)) {
                        theList.remove(keyID);
                    } else {
                        theList.add(keyID);
                    }
                } break;

            case com.melranix.R.id.btn_dessert: {
                    String keyID = getString(com.melranix.R.string.dessert);
                    Set<String> theList = MyApp.filterEntity.getMeal();
                    if (theList.contains(keyID)) {
                        theList.remove(keyID);
                    } else {
                        theList.add(keyID);
                    }
                } break;

            case com.melranix.R.id.btn_toppings: {
                    String keyID = getString(com.melranix.R.string.toppings);
                    Set<String> theList = MyApp.filterEntity.getMeal();
                    if (theList.contains(keyID)) {
                        theList.remove(keyID);
                    } else {
                        theList.add(keyID);
                    }
                } break;

                // An unlisted id changes no set, but the repaint below still runs.
                default:{
            }
        }
        // Repaints all 20 filter buttons after any toggle, not just the clicked one.
        refreshFilterButtons();
    }

    /**
     * Same add-or-remove pattern as mealClick, applied to the products set. Each case's resource
     * must match the one refreshFilterButtons tests for that button.
     */
    @OnClick({com.melranix.R.id.btn_pasta, com.melranix.R.id.btn_soup, com.melranix.R.id.btn_oats, com.melranix.R.id.btn_biscuits})
    public  void productsClick(View view) {
        switch (view.getId()) {
            case com.melranix.R.id.btn_pasta:{
                    String keyID = getString(com.melranix.R.string.pasta);
                    Set<String> theList = MyApp.filterEntity.getProducts();
                    if (theList.contains(keyID)) {
                        theList.remove(keyID);
                    } else {
                        theList.add(keyID);
                    }
                } break;
            case com.melranix.R.id.btn_soup:{
                    String keyID = getString(com.melranix.R.string.soup);
                    Set<String> theList = MyApp.filterEntity.getProducts();
                    if (theList.contains(keyID)) {
                        theList.remove(keyID);
                    } else {
                        theList.add(keyID);
                    }
                } break;
            case com.melranix.R.id.btn_oats:{
                    String keyID = getString(com.melranix.R.string.oats);
                    Set<String> theList = MyApp.filterEntity.getProducts();
                    if (theList.contains(keyID)) {
                        theList.remove(keyID);
                    } else {
                        theList.add(keyID);
                    }
                } break;
            case com.melranix.R.id.btn_biscuits:{
                    String keyID = getString(com.melranix.R.string.biscuits);
                    Set<String> theList = MyApp.filterEntity.getProducts();
                    if (theList.contains(keyID)) {
                        theList.remove(keyID);
                    } else {
                        theList.add(keyID);
                    }
                } break;

                default:{
            }
        }
        refreshFilterButtons();
    }

    /**
     * Toggles values in the cuisine set for the three cuisine buttons, with the same add-or-remove
     * rule.
     */
    @OnClick({com.melranix.R.id.btn_arabic, com.melranix.R.id.btn_international, com.melranix.R.id.btn_asian})
    public void cuisineClick(View view) {
        switch (view.getId()) {
            case com.melranix.R.id.btn_arabic: {
                String keyID = getString(com.melranix.R.string.arabic);
                Set<String> theList = MyApp.filterEntity.getCuisine();
                if (theList.contains(keyID)) {
                    theList.remove(keyID);
                } else {
                    theList.add(keyID);
                }
            } break;

            case com.melranix.R.id.btn_international: {
                String keyID = getString(com.melranix.R.string.international);
                Set<String> theList = MyApp.filterEntity.getCuisine();
                if (theList.contains(keyID)) {
                    theList.remove(keyID);
                } else {
                    theList.add(keyID);
                }
            } break;

            case com.melranix.R.id.btn_asian: {
                String keyID = getString(com.melranix.R.string.asian);
                Set<String> theList = MyApp.filterEntity.getCuisine();
                if (theList.contains(keyID)) {
                    theList.remove(keyID);
                } else {
                    theList.add(keyID);
                }
            } break;

            default:{
            }
        }
        refreshFilterButtons();
    }
    /**
     * Toggles values in the occasion set for the seven occasion buttons. The set is fetched again
     * in each case, so every click works on the getter's current result.
     */
    @OnClick({com.melranix.R.id.btn_everyday, com.melranix.R.id.btn_celebrations, com.melranix.R.id.btn_mother_s_day, com.melranix.R.id.btn_ramadan, com.melranix.R.id.btn_birthdays, com.melranix.R.id.btn_iftar, com.melranix.R.id.btn_suhoor})
    public void ocassionClick(View view) {
        switch (view.getId()) {
            case com.melranix.R.id.btn_everyday: {
                String keyID = getString(com.melranix.R.string.everyday);
                Set<String> theList = MyApp.filterEntity.getOccasion();
                if (theList.contains(keyID)) {
                    theList.remove(keyID);
                } else {
                    theList.add(keyID);
                }
            } break;

            case com.melranix.R.id.btn_celebrations: {
                String keyID = getString(com.melranix.R.string.celebrations);
                Set<String> theList = MyApp.filterEntity.getOccasion();
                if (theList.contains(keyID)) {
                    theList.remove(keyID);
                } else {
                    theList.add(keyID);
                }
            } break;

            case com.melranix.R.id.btn_mother_s_day: {
                String keyID = getString(com.melranix.R.string.mother_s_day);
                Set<String> theList = MyApp.filterEntity.getOccasion();
                if (theList.contains(keyID)) {
                    theList.remove(keyID);
                } else {
                    theList.add(keyID);
                }
            } break;

            case com.melranix.R.id.btn_ramadan: {
                String keyID = getString(com.melranix.R.string.ramadan);
                Set<String> theList = MyApp.filterEntity.getOccasion();
                if (theList.contains(keyID)) {
                    theList.remove(keyID);
                } else {
                    theList.add(keyID);
                }
            } break;

            case com.melranix.R.id.btn_birthdays: {
                String keyID = getString(com.melranix.R.string.birthdays);
                Set<String> theList = MyApp.filterEntity.getOccasion();
                if (theList.contains(keyID)) {
                    theList.remove(keyID);
                } else {
                    theList.add(keyID);
                }
            } break;

            case com.melranix.R.id.btn_iftar: {
                String keyID = getString(com.melranix.R.string.iftar);
                Set<String> theList = MyApp.filterEntity.getOccasion();
                if (theList.contains(keyID)) {
                    theList.remove(keyID);
                } else {
                    theList.add(keyID);
                }
            } break;

            case com.melranix.R.id.btn_suhoor: {
                String keyID = getString(com.melranix.R.string.suhoor);
                Set<String> theList = MyApp.filterEntity.getOccasion();
                if (theList.contains(keyID)) {
                    theList.remove(keyID);
                } else {
                    theList.add(keyID);
                }
            } break;

            default:{
            }
        }
        refreshFilterButtons();
    }
    @OnClick(com.melranix.R.id.btn_confirm)
    public void myClick(View view) {
        // Only the confirm id has a case, so a view with any other id skips reporting and just
        // dismisses.
        switch (view.getId()) {
            case com.melranix.R.id.btn_confirm: {
                // With no listener attached, nothing is logged or reported, but this.dismiss() below
                // still runs.
                if (listener != null) {
                    // Gson turns the whole filterEntity, all four sets, into one JSON string. That
                    // same string becomes the Answers attribute and the GA event label, so both
                    // record the identical query.
                    String query = new Gson().toJson(MyApp.filterEntity);
                    //log the filter query as a custom event
                    Answers.getInstance().logCustom(new CustomEvent("Filter recipes").putCustomAttribute("query",query));
                    //send analysis info to GA
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("CustomEvent").setAction("Filter recipes").setLabel(query).build());
                    // The host is notified after both analytics calls and before dismiss().
                    listener.onFilterApplied();
                }
                } break;

            default:{
            }
        }
        this.dismiss();
    }

    /**
     * Public, but it reads the bound buttons and calls getString, so it needs a bound view and an
     * attached fragment. Each button is painted from set membership alone: the selected drawable
     * with white text when its text is in the set, otherwise the unselected drawable with black
     * text.
     */
    public void refreshFilterButtons() {

        // meal buttons

        if (MyApp.filterEntity.getMeal().contains(getString(com.melranix.R.string.breakfast))) {
            btnBreakfast.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnBreakfast.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnBreakfast.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnBreakfast.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getMeal().contains(getString(com.melranix.R.string.dinner))) {
            btnDinner.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnDinner.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnDinner.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnDinner.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getMeal().contains(getString(com.melranix.R.string.snack))) {
            btnSnack.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnSnack.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnSnack.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnSnack.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getMeal().contains(getString(com.melranix.R.string.launch))) {
            btnLaunch.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnLaunch.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnLaunch.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnLaunch.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getMeal().contains(getString(com.melranix.R.string.dessert))) {
            btnDessert.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnDessert.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnDessert.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnDessert.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getMeal().contains(getString(com.melranix.R.string.toppings))) {
            btnToppings.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnToppings.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnToppings.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnToppings.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        // products buttons

        if (MyApp.filterEntity.getProducts().contains(getString(com.melranix.R.string.pasta))) {
            // Products and cuisine rows use left, square and right drawables by position in the
            // row, while meal and occasion buttons all use round ones. Moving a button within a
            // row means changing its drawable pair here.
            btnPasta.setBackgroundResource(com.melranix.R.drawable.bg_filter_left_button_selected);
            btnPasta.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnPasta.setBackgroundResource(com.melranix.R.drawable.bg_filter_left_button_unselected);
            btnPasta.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getProducts().contains(getString(com.melranix.R.string.soup))) {
            btnSoup.setBackgroundResource(com.melranix.R.drawable.bg_filter_square_button_selected);
            btnSoup.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnSoup.setBackgroundResource(com.melranix.R.drawable.bg_filter_square_button_unselected);
            btnSoup.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getProducts().contains(getString(com.melranix.R.string.oats))) {
            btnOats.setBackgroundResource(com.melranix.R.drawable.bg_filter_square_button_selected);
            btnOats.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnOats.setBackgroundResource(com.melranix.R.drawable.bg_filter_square_button_unselected);
            btnOats.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getProducts().contains(getString(com.melranix.R.string.biscuits))) {
            btnBiscuits.setBackgroundResource(com.melranix.R.drawable.bg_filter_right_button_selected);
            btnBiscuits.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnBiscuits.setBackgroundResource(com.melranix.R.drawable.bg_filter_right_button_unselected);
            btnBiscuits.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        // cuisine buttons

        if (MyApp.filterEntity.getCuisine().contains(getString(com.melranix.R.string.arabic))) {
            btnArabic.setBackgroundResource(com.melranix.R.drawable.bg_filter_left_button_selected);
            btnArabic.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnArabic.setBackgroundResource(com.melranix.R.drawable.bg_filter_left_button_unselected);
            btnArabic.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getCuisine().contains(getString(com.melranix.R.string.international))) {
            btnInternational.setBackgroundResource(com.melranix.R.drawable.bg_filter_square_button_selected);
            btnInternational.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnInternational.setBackgroundResource(com.melranix.R.drawable.bg_filter_square_button_unselected);
            btnInternational.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getCuisine().contains(getString(com.melranix.R.string.asian))) {
            btnAsian.setBackgroundResource(com.melranix.R.drawable.bg_filter_right_button_selected);
            btnAsian.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnAsian.setBackgroundResource(com.melranix.R.drawable.bg_filter_right_button_unselected);
            btnAsian.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        // occasion buttons

        if (MyApp.filterEntity.getOccasion().contains(getString(com.melranix.R.string.everyday))) {
            // Occasion buttons use the round drawables, like the meal buttons.
            btnEveryday.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnEveryday.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnEveryday.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnEveryday.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getOccasion().contains(getString(com.melranix.R.string.celebrations))) {
            btnCelebrations.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnCelebrations.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnCelebrations.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnCelebrations.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getOccasion().contains(getString(com.melranix.R.string.mother_s_day))) {
            btnMotherSDay.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnMotherSDay.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnMotherSDay.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnMotherSDay.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getOccasion().contains(getString(com.melranix.R.string.ramadan))) {
            btnRamadan.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnRamadan.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnRamadan.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnRamadan.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getOccasion().contains(getString(com.melranix.R.string.birthdays))) {
            btnBirthdays.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnBirthdays.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnBirthdays.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnBirthdays.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getOccasion().contains(getString(com.melranix.R.string.iftar))) {
            btnIftar.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnIftar.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnIftar.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnIftar.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

        if (MyApp.filterEntity.getOccasion().contains(getString(com.melranix.R.string.suhoor))) {
            btnSuhoor.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_selected);
            btnSuhoor.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.white));
        } else {
            btnSuhoor.setBackgroundResource(com.melranix.R.drawable.bg_filter_round_button_unselected);
            btnSuhoor.setTextColor(ContextCompat.getColor(l(), com.melranix.R.color.black));
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFilterListener makes attaching fail with a
        // RuntimeException naming the context, so the problem surfaces when the dialog attaches,
        // not on the first click.
        if (context instanceof DialogFilter.OnFilterListener) {
            listener = (DialogFilter.OnFilterListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFilterListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, backClick and myClick see null and skip their listener calls, but both
        // still dismiss.
        listener = null;
    }

    /**
     * Implemented by the hosting context: onFilterApplied is called after confirm,
     * onFilterCancelled after back. Neither call carries the filter values; they stay in
     * MyApp.filterEntity.
     */
    public interface OnFilterListener {
        void onFilterApplied();
        void onFilterCancelled();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound field and removes the click listeners, so no handler or
        // refreshFilterButtons call may run until onCreateView binds again. It must run once per
        // onCreateView, since a second unbind of the same binding throws.
        super.onDestroyView();
        unbinder.unbind();
    }
}
