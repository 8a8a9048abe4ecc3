/*
 * Connects FilterFragment's layout to its button fields and click handlers, in the form Butter
 * Knife's ViewBinder expects. bind creates a FilterViewUnbinder, and its constructor does the work
 * for each of the 22 views. It looks up the required view in source, casts it into the matching
 * fragment field where one exists, keeps the raw view, and attaches a debouncing listener that
 * forwards the click to one of six fragment handlers. The unbinder holds the target and those
 * views until unbind, which can succeed only once. unbind nulls the fragment fields, detaches
 * every listener and then drops the target.
 */
package com.melranix.presenter.fragment;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;

/**
 * Generic over T so subclasses of FilterFragment bind through the same code. It writes the
 * fragment's package-private button fields directly, which works because it sits in the same
 * package.
 */
public class FilterFragment$$ViewBinder<T extends FilterFragment> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // Each call returns a fresh unbinder holding its own view references. Until someone calls
        // unbind on it, the fragment fields and click listeners stay attached to those views.
        return new FilterViewUnbinder<>(target, finder, source);
    }

    /**
     * Holds everything needed to reverse one binding made by bind.
     */
    protected static class FilterViewUnbinder<T extends FilterFragment> implements Unbinder
    {
        /**
         * Set to null at the end of unbind, and that null is what marks the bindings as already
         * cleared.
         */
        protected T target;

        /**
         * Raw views are kept alongside the fragment's typed fields so unbind can still reach them
         * after the fragment fields are nulled. backView has no matching fragment field at all.
         */
        private View breakfastView;
        private View dinnerView;
        private View snackView;
        private View launchView;
        private View dessertView;
        private View toppingsView;
        private View pastaView;
        private View soupView;
        private View oatsView;
        private View biscuitsView;
        private View arabicView;
        private View internationalView;
        private View asianView;
        private View everydayView;
        private View celebrationsView;
        private View motherSDayView;
        private View ramadanView;
        private View birthdaysView;
        private View iftarView;
        private View suhoorView;
        private View confirmView;
        private View backView;

        /**
         * Every lookup must succeed. A missing id makes Butter Knife throw, and construction stops
         * with the fields assigned so far left in place.
         */
        protected FilterViewUnbinder(final T target, Finder finder, Object source)
        {
            // Stored so unbind can reach the fragment later. The listeners below capture the final
            // parameter instead, so clearing this field alone would not stop clicks from reaching
            // the fragment.
            this.target = target;

            // Reused for each lookup; its value is copied into the per-button field before the
            // next lookup overwrites it.
            View view;
            // The description string only feeds error text. When the id is absent, the exception
            // names both the field and the handler that depend on this view.
            view = finder.findRequiredView(source, R.id.btn_breakfast, "field 'btnBreakfast' and method 'mealClick'");
            // castView casts to the Button field type, so a layout that declares btn_breakfast as
            // another widget type fails here rather than at first use.
            target.btnBreakfast = finder.castView(view, R.id.btn_breakfast, "field 'btnBreakfast'");
            breakfastView = view;
            // The debouncing listener drops a click that follows another too closely. A quick
            // double tap therefore toggles the meal filter once, instead of adding and then
            // removing it.
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    // Passes the clicked view so mealClick can switch on its id; all six meal
                    // buttons share this one handler.
                    target.mealClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_dinner, "field 'btnDinner' and method 'mealClick'");
            target.btnDinner = finder.castView(view, R.id.btn_dinner, "field 'btnDinner'");
            dinnerView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.mealClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_snack, "field 'btnSnack' and method 'mealClick'");
            target.btnSnack = finder.castView(view, R.id.btn_snack, "field 'btnSnack'");
            snackView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.mealClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_launch, "field 'btnLaunch' and method 'mealClick'");
            target.btnLaunch = finder.castView(view, R.id.btn_launch, "field 'btnLaunch'");
            launchView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.mealClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_dessert, "field 'btnDessert' and method 'mealClick'");
            target.btnDessert = finder.castView(view, R.id.btn_dessert, "field 'btnDessert'");
            dessertView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.mealClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_toppings, "field 'btnToppings' and method 'mealClick'");
            target.btnToppings = finder.castView(view, R.id.btn_toppings, "field 'btnToppings'");
            toppingsView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.mealClick(clicked);
                }
            });

            // Product buttons follow the same pattern but route to productsClick, which edits the
            // products set instead of the meal set.
            view = finder.findRequiredView(source, R.id.btn_pasta, "field 'btnPasta' and method 'productsClick'");
            target.btnPasta = finder.castView(view, R.id.btn_pasta, "field 'btnPasta'");
            pastaView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.productsClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_soup, "field 'btnSoup' and method 'productsClick'");
            target.btnSoup = finder.castView(view, R.id.btn_soup, "field 'btnSoup'");
            soupView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.productsClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_oats, "field 'btnOats' and method 'productsClick'");
            target.btnOats = finder.castView(view, R.id.btn_oats, "field 'btnOats'");
            oatsView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.productsClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_biscuits, "field 'btnBiscuits' and method 'productsClick'");
            target.btnBiscuits = finder.castView(view, R.id.btn_biscuits, "field 'btnBiscuits'");
            biscuitsView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.productsClick(clicked);
                }
            });

            // Cuisine buttons route to cuisineClick, again passing the clicked view for its id
            // switch.
            view = finder.findRequiredView(source, R.id.btn_arabic, "field 'btnArabic' and method 'cuisineClick'");
            target.btnArabic = finder.castView(view, R.id.btn_arabic, "field 'btnArabic'");
            arabicView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.cuisineClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_international, "field 'btnInternational' and method 'cuisineClick'");
            target.btnInternational = finder.castView(view, R.id.btn_international, "field 'btnInternational'");
            internationalView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.cuisineClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_asian, "field 'btnAsian' and method 'cuisineClick'");
            target.btnAsian = finder.castView(view, R.id.btn_asian, "field 'btnAsian'");
            asianView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.cuisineClick(clicked);
                }
            });

            // The seven occasion buttons, from here down to suhoor, all route to ocassionClick.
            view = finder.findRequiredView(source, R.id.btn_everyday, "field 'btnEveryday' and method 'ocassionClick'");
            target.btnEveryday = finder.castView(view, R.id.btn_everyday, "field 'btnEveryday'");
            everydayView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.ocassionClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_celebrations, "field 'btnCelebrations' and method 'ocassionClick'");
            target.btnCelebrations = finder.castView(view, R.id.btn_celebrations, "field 'btnCelebrations'");
            celebrationsView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.ocassionClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_mother_s_day, "field 'btnMotherSDay' and method 'ocassionClick'");
            target.btnMotherSDay = finder.castView(view, R.id.btn_mother_s_day, "field 'btnMotherSDay'");
            motherSDayView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.ocassionClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_ramadan, "field 'btnRamadan' and method 'ocassionClick'");
            target.btnRamadan = finder.castView(view, R.id.btn_ramadan, "field 'btnRamadan'");
            ramadanView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.ocassionClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_birthdays, "field 'btnBirthdays' and method 'ocassionClick'");
            target.btnBirthdays = finder.castView(view, R.id.btn_birthdays, "field 'btnBirthdays'");
            birthdaysView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.ocassionClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_iftar, "field 'btnIftar' and method 'ocassionClick'");
            target.btnIftar = finder.castView(view, R.id.btn_iftar, "field 'btnIftar'");
            iftarView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.ocassionClick(clicked);
                }
            });

            view = finder.findRequiredView(source, R.id.btn_suhoor, "field 'btnSuhoor' and method 'ocassionClick'");
            target.btnSuhoor = finder.castView(view, R.id.btn_suhoor, "field 'btnSuhoor'");
            suhoorView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.ocassionClick(clicked);
                }
            });

            // The confirm button ignores the clicked view, because filterClick takes no argument
            // and serializes the shared filter itself.
            view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'filterClick'");
            target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
            confirmView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.filterClick();
                }
            });

            // Back has no fragment field, so there is no castView step, and the description names
            // only the method.
            view = finder.findRequiredView(source, R.id.btn_back, "method 'backClick'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.backClick();
                }
            });
        }

        @CallSuper
        @Override
        public void unbind()
        {
            T target = this.target;
            // A second call fails here before touching any view. Every view field below would
            // already be null, so the listener removals would otherwise throw a less clear
            // NullPointerException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The fragment's fields are nulled first, so the fragment object no longer points at
            // views it may outlive.
            target.btnBreakfast = null;
            target.btnDinner = null;
            target.btnSnack = null;
            target.btnLaunch = null;
            target.btnDessert = null;
            target.btnToppings = null;
            target.btnPasta = null;
            target.btnSoup = null;
            target.btnOats = null;
            target.btnBiscuits = null;
            target.btnArabic = null;
            target.btnInternational = null;
            target.btnAsian = null;
            target.btnEveryday = null;
            target.btnCelebrations = null;
            target.btnMotherSDay = null;
            target.btnRamadan = null;
            target.btnBirthdays = null;
            target.btnIftar = null;
            target.btnSuhoor = null;
            target.btnConfirm = null;

            // Removing each listener breaks the link from the view to its anonymous listener,
            // which captures target. Without this, a view still referenced elsewhere would keep
            // the fragment reachable and could still call its handlers.
            breakfastView.setOnClickListener(null);
            breakfastView = null;
            dinnerView.setOnClickListener(null);
            dinnerView = null;
            snackView.setOnClickListener(null);
            snackView = null;
            launchView.setOnClickListener(null);
            launchView = null;
            dessertView.setOnClickListener(null);
            dessertView = null;
            toppingsView.setOnClickListener(null);
            toppingsView = null;
            pastaView.setOnClickListener(null);
            pastaView = null;
            soupView.setOnClickListener(null);
            soupView = null;
            oatsView.setOnClickListener(null);
            oatsView = null;
            biscuitsView.setOnClickListener(null);
            biscuitsView = null;
            arabicView.setOnClickListener(null);
            arabicView = null;
            internationalView.setOnClickListener(null);
            internationalView = null;
            asianView.setOnClickListener(null);
            asianView = null;
            everydayView.setOnClickListener(null);
            everydayView = null;
            celebrationsView.setOnClickListener(null);
            celebrationsView = null;
            motherSDayView.setOnClickListener(null);
            motherSDayView = null;
            ramadanView.setOnClickListener(null);
            ramadanView = null;
            birthdaysView.setOnClickListener(null);
            birthdaysView = null;
            iftarView.setOnClickListener(null);
            iftarView = null;
            suhoorView.setOnClickListener(null);
            suhoorView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
            backView.setOnClickListener(null);
            backView = null;

            // Cleared last, so the guard at the top trips only after every step above has run.
            this.target = null;
        }
    }
}
