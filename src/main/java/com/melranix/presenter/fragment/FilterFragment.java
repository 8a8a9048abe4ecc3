/*
 * Shows a set of recipe filter buttons and keeps them in step with the filter held in the static
 * MyApp.filterEntity. There are four button groups: meal, products, cuisine and occasion. Each
 * group's handler takes the clicked button's localized label, toggles it in the matching set of
 * that shared filter, then calls updateButtons, which repaints every filter button from set
 * membership. The hosting activity must implement OnFilterListener. The confirm button serializes
 * and logs the filter and then calls onFilterApplied, while the back button calls
 * onFilterCancelled. Because the filter lives in a static field, selections persist across
 * instances of this fragment for as long as the process keeps MyApp.filterEntity.
 */
package com.melranix.presenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melranix.R;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.fragment.base.BaseFragment;

import java.util.Set;

/**
 * Holds no filter state of its own; each field below is a bound view, the host callback or the
 * analytics tracker.
 */
public class FilterFragment extends BaseFragment
{

    /**
     * Package-private so FilterFragment$$ViewBinder can assign it. The binder sets it back to null
     * on unbind, so reads outside the bound period see null.
     */
    @BindView(R.id.btn_breakfast)
    Button btnBreakfast;

    @BindView(R.id.btn_dinner)
    Button btnDinner;

    @BindView(R.id.btn_snack)
    Button btnSnack;

    @BindView(R.id.btn_launch)
    Button btnLaunch;

    @BindView(R.id.btn_dessert)
    Button btnDessert;

    @BindView(R.id.btn_toppings)
    Button btnToppings;

    @BindView(R.id.btn_pasta)
    Button btnPasta;

    @BindView(R.id.btn_soup)
    Button btnSoup;

    @BindView(R.id.btn_oats)
    Button btnOats;

    @BindView(R.id.btn_biscuits)
    Button btnBiscuits;

    @BindView(R.id.btn_arabic)
    Button btnArabic;

    @BindView(R.id.btn_international)
    Button btnInternational;

    @BindView(R.id.btn_asian)
    Button btnAsian;

    @BindView(R.id.btn_everyday)
    Button btnEveryday;

    @BindView(R.id.btn_celebrations)
    Button btnCelebrations;

    @BindView(R.id.btn_mother_s_day)
    Button btnMotherSDay;

    @BindView(R.id.btn_ramadan)
    Button btnRamadan;

    @BindView(R.id.btn_birthdays)
    Button btnBirthdays;

    @BindView(R.id.btn_iftar)
    Button btnIftar;

    @BindView(R.id.btn_suhoor)
    Button btnSuhoor;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Set in onAttach and cleared in onDetach. backClick and filterClick check it for null, so a
     * click that arrives while detached does nothing.
     */
    private OnFilterListener listener;

    /**
     * Fetched from the application in onCreate and used only by filterClick.
     */
    Tracker tracker;

    /**
     * Public and argument-free because Android re-creates fragments through this constructor;
     * newInstance simply calls it.
     */
    public FilterFragment()
    {
    }

    public static FilterFragment newInstance()
    {
        return new FilterFragment();
    }

    @Nullable
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        // attachToRoot is false, so the view comes back without a parent and the framework adds it
        // to container. Attaching it here as well would make that later add fail.
        return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    /**
     * Nothing happens here, so the buttons are first painted in onResume, not when the view is
     * created.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
    }

    @Override
    public void setMenuVisibility(boolean menuVisible)
    {
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
            // Repainting on each resume makes the buttons show whatever the shared filter holds
            // now, including changes made while this fragment was not in the foreground.
            updateButtons();

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The check fails at attach time, so the later null checks only cover the detached case,
        // never a host that lacks the interface.
        if (context instanceof OnFilterListener)
        {
            listener = (OnFilterListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnFilterListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the app's Application class is not MyApp.
        // getActivity is non-null here because onCreate follows onAttach.
        tracker = ((MyApp) getActivity().getApplication()).getTracker();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropping the host keeps this fragment from holding a reference to the activity after
        // detaching.
        listener = null;
    }

    @OnClick(R.id.btn_back) public void backClick()
    {
        // Cancelling sends no data, and the shared filter keeps every selection toggled so far
        // because nothing here undoes them.
        if (listener != null)
            listener.onFilterCancelled();
    }

    @OnClick(R.id.btn_confirm) public void filterClick()
    {
        if (listener != null)
        {
            // A new Gson serializes the whole shared filter entity, so the logged query covers
            // every set at once.
            String filterQuery = new Gson().toJson(MyApp.filterEntity);
            // Only the first 100 characters of the filter are logged
            if (filterQuery.length() > 100)
                filterQuery = filterQuery.substring(0, 100);
            // Both analytics calls receive the same string after trimming. For example, a
            // 140-character JSON is cut to characters 0 through 99, so the tail is lost from the
            // logs but not from the filter itself.
            Answers.getInstance().logCustom(new CustomEvent("Filter recipes").putCustomAttribute("query", filterQuery));
            // Google Analytics gets the query as the event label under category CustomEvent, with
            // the same action name as the Answers event.
            tracker.send(new HitBuilders.EventBuilder().setCategory("CustomEvent").setAction("Filter recipes").setLabel(filterQuery).build());

            // The host is notified only after logging, so an exception from either analytics call
            // would keep onFilterApplied from running.
            listener.onFilterApplied();
        }
    }

    /**
     * One handler serves the six meal buttons by switching on the clicked view's id. An id not
     * listed here changes no set, but still leads to a repaint.
     */
    @OnClick({R.id.btn_breakfast,R.id.btn_dinner,R.id.btn_snack,R.id.btn_launch,R.id.btn_dessert,R.id.btn_toppings})
    public void mealClick(View view)
    {
        String criteria;
        Set<String> filter;
        // Worked toggle: with the meal set empty, a breakfast click adds the breakfast label,
        // giving one entry. A second click finds it and removes it, leaving the set empty again.
        switch (view.getId())
        {
            case R.id.btn_breakfast:
                // The stored value is the localized resource text. Set membership, the repaint in
                // updateButtons and the logged JSON all depend on what R.string.breakfast resolves
                // to in the current locale.
                criteria = getString(R.string.breakfast);
                filter = MyApp.filterEntity.getMeal();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_dinner:
                criteria = getString(R.string.dinner);
                filter = MyApp.filterEntity.getMeal();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_snack:
                criteria = getString(R.string.snack);
                filter = MyApp.filterEntity.getMeal();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_launch:
                criteria = getString(R.string.launch);
                filter = MyApp.filterEntity.getMeal();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_dessert:
                criteria = getString(R.string.dessert);
                filter = MyApp.filterEntity.getMeal();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_toppings:
                criteria = getString(R.string.toppings);
                filter = MyApp.filterEntity.getMeal();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
        }
        // Repaints all 20 filter buttons, not just the clicked one, so every group matches the
        // shared filter after any toggle.
        updateButtons();
    }

    /**
     * Same toggle as mealClick, applied to the products set. The sets are independent, so toggling
     * a label here never changes another group.
     */
    @OnClick({R.id.btn_pasta,R.id.btn_soup,R.id.btn_oats,R.id.btn_biscuits})
    public void productsClick(View view)
    {
        String criteria;
        Set<String> filter;
        switch (view.getId())
        {
            case R.id.btn_pasta:
                criteria = getString(R.string.pasta);
                filter = MyApp.filterEntity.getProducts();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_soup:
                criteria = getString(R.string.soup);
                filter = MyApp.filterEntity.getProducts();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;

            case R.id.btn_oats:
                criteria = getString(R.string.oats);
                filter = MyApp.filterEntity.getProducts();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_biscuits:
                criteria = getString(R.string.biscuits);
                filter = MyApp.filterEntity.getProducts();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;


        }
        updateButtons();
    }
    /**
     * Toggles cuisine labels. Nothing clears the other cuisines, so any combination can be
     * selected at once, including none.
     */
    @OnClick({R.id.btn_arabic,R.id.btn_international,R.id.btn_asian})
    public void cuisineClick(View view)
    {
        String criteria;
        Set<String> filter;
        switch (view.getId())
        {
            case R.id.btn_arabic:
                criteria = getString(R.string.arabic);
                filter = MyApp.filterEntity.getCuisine();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_international:
                criteria = getString(R.string.international);
                filter = MyApp.filterEntity.getCuisine();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_asian:
                criteria = getString(R.string.asian);
                filter = MyApp.filterEntity.getCuisine();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
        }
        updateButtons();
    }

    /**
     * The seven occasion buttons share this handler and, like the other groups, allow any
     * combination of selections.
     */
    @OnClick({R.id.btn_everyday,R.id.btn_celebrations,R.id.btn_mother_s_day,R.id.btn_ramadan,R.id.btn_birthdays,R.id.btn_iftar,R.id.btn_suhoor})
    public void ocassionClick(View view)
    {
        String criteria;
        Set<String> filter;
        switch (view.getId())
        {
            case R.id.btn_everyday:
                criteria = getString(R.string.everyday);
                filter = MyApp.filterEntity.getOccasion();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_celebrations:

                criteria = getString(R.string.celebrations);
                filter = MyApp.filterEntity.getOccasion();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_mother_s_day:

                criteria = getString(R.string.mother_s_day);
                filter = MyApp.filterEntity.getOccasion();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_ramadan:

                criteria = getString(R.string.ramadan);
                filter = MyApp.filterEntity.getOccasion();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_birthdays:
                criteria = getString(R.string.birthdays);
                filter = MyApp.filterEntity.getOccasion();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_iftar:

                criteria = getString(R.string.iftar);
                filter = MyApp.filterEntity.getOccasion();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
            case R.id.btn_suhoor:

                criteria = getString(R.string.suhoor);
                filter = MyApp.filterEntity.getOccasion();
                if (filter.contains(criteria))
                    filter.remove(criteria);
                else
                    filter.add(criteria);
                break;
        }
        updateButtons();
    }

    /**
     * Each button's look comes from set membership alone: the selected background with white text,
     * otherwise the unselected one with black, so repeated calls are harmless. It reads the bound
     * button fields and getActivity, so it needs the views bound and the fragment attached. Every
     * label is looked up with the same getString call the click handlers use to insert it, which
     * is what makes membership match.
     */
    @Override
    public void updateButtons()
    {
        /*Update the buttons to match the current filter selection.*/
        /*Meal*/

        if(MyApp.filterEntity.getMeal().contains(getString(R.string.breakfast))){
            btnBreakfast.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnBreakfast.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnBreakfast.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnBreakfast.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getMeal().contains(getString(R.string.dinner))){
            btnDinner.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnDinner.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnDinner.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnDinner.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getMeal().contains(getString(R.string.snack))){
            btnSnack.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnSnack.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnSnack.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnSnack.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getMeal().contains(getString(R.string.launch))){
            btnLaunch.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnLaunch.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnLaunch.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnLaunch.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }
        if(MyApp.filterEntity.getMeal().contains(getString(R.string.dessert))){
            btnDessert.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnDessert.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnDessert.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnDessert.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getMeal().contains(getString(R.string.toppings))){
            btnToppings.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnToppings.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnToppings.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnToppings.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        /*Products*/
        if(MyApp.filterEntity.getProducts().contains(getString(R.string.pasta))){
            // Products and cuisine buttons use left, square and right backgrounds by position,
            // while meal and occasion buttons use round ones. A new button in these rows needs the
            // matching shape in both branches.
            btnPasta.setBackgroundResource(R.drawable.bg_filter_left_button_selected);
            btnPasta.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnPasta.setBackgroundResource(R.drawable.bg_filter_left_button_unselected);
            btnPasta.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getProducts().contains(getString(R.string.soup))){
            btnSoup.setBackgroundResource(R.drawable.bg_filter_square_button_selected);
            btnSoup.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnSoup.setBackgroundResource(R.drawable.bg_filter_square_button_unselected);
            btnSoup.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getProducts().contains(getString(R.string.oats))){
            btnOats.setBackgroundResource(R.drawable.bg_filter_square_button_selected);
            btnOats.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnOats.setBackgroundResource(R.drawable.bg_filter_square_button_unselected);
            btnOats.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getProducts().contains(getString(R.string.biscuits))){
            btnBiscuits.setBackgroundResource(R.drawable.bg_filter_right_button_selected);
            btnBiscuits.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnBiscuits.setBackgroundResource(R.drawable.bg_filter_right_button_unselected);
            btnBiscuits.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        /*Cuisine*/
        if(MyApp.filterEntity.getCuisine().contains(getString(R.string.arabic))){
            btnArabic.setBackgroundResource(R.drawable.bg_filter_left_button_selected);
            btnArabic.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnArabic.setBackgroundResource(R.drawable.bg_filter_left_button_unselected);
            btnArabic.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getCuisine().contains(getString(R.string.international))){
            btnInternational.setBackgroundResource(R.drawable.bg_filter_square_button_selected);
            btnInternational.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnInternational.setBackgroundResource(R.drawable.bg_filter_square_button_unselected);
            btnInternational.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getCuisine().contains(getString(R.string.asian))){
            btnAsian.setBackgroundResource(R.drawable.bg_filter_right_button_selected);
            btnAsian.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnAsian.setBackgroundResource(R.drawable.bg_filter_right_button_unselected);
            btnAsian.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }
        /*Occassion*/


        if(MyApp.filterEntity.getOccasion().contains(getString(R.string.everyday))){
            // Occasion buttons use the same round backgrounds as the meal group, checked against
            // the occasion set.
            btnEveryday.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnEveryday.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnEveryday.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnEveryday.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getOccasion().contains(getString(R.string.celebrations))){
            btnCelebrations.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnCelebrations.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnCelebrations.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnCelebrations.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getOccasion().contains(getString(R.string.mother_s_day))){
            btnMotherSDay.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnMotherSDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnMotherSDay.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnMotherSDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getOccasion().contains(getString(R.string.ramadan))){
            btnRamadan.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnRamadan.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnRamadan.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnRamadan.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getOccasion().contains(getString(R.string.birthdays))){
            btnBirthdays.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnBirthdays.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnBirthdays.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnBirthdays.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getOccasion().contains(getString(R.string.iftar))){
            btnIftar.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnIftar.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnIftar.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnIftar.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

        if(MyApp.filterEntity.getOccasion().contains(getString(R.string.suhoor))){
            btnSuhoor.setBackgroundResource(R.drawable.bg_filter_round_button_selected);
            btnSuhoor.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }else{
            btnSuhoor.setBackgroundResource(R.drawable.bg_filter_round_button_unselected);
            btnSuhoor.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        }

    }

    /**
     * The host activity must implement this, as onAttach enforces. Neither callback carries data,
     * so the chosen filter is available only through MyApp.filterEntity.
     */
    public interface OnFilterListener
    {
        /**
         * Called by filterClick after the filter has been logged to both analytics services.
         */
        void onFilterApplied();
        /**
         * Called by backClick; the shared filter is left exactly as the user toggled it.
         */
        void onFilterCancelled();
    }

}
