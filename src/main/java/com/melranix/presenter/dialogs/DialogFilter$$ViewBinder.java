/*
 * Wires DialogFilter's views and click handlers to an inflated layout, and later undoes that
 * wiring. bind() creates a ViewUnbinder, whose constructor looks up each required view by id in
 * source and stores it on the target's field. For clickable views it also keeps its own reference
 * and attaches a listener that forwards to one of the target's handler methods. unbind() reverses
 * the constructor: it nulls the target's fields, removes each stored listener, and finally drops
 * the target. Each ViewUnbinder binds once and can be unbound once, because a second unbind()
 * throws.
 */
package com.melranix.presenter.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;

/**
 * T may be DialogFilter or a subclass, since every field and handler touched here is declared on
 * DialogFilter.
 */
public class DialogFilter$$ViewBinder<T extends DialogFilter> implements ViewBinder<T> {
	/**
	 * All the work happens in the ViewUnbinder constructor, so once the Unbinder is returned every
	 * view is assigned and every listener set. If a lookup throws, no Unbinder is returned, and
	 * fields assigned before the failing lookup stay set on the target.
	 */
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		return new DialogFilter$$ViewBinder.ViewUnbinder<>(target, finder, source);
	}

	/**
	 * Keeps the target and each clickable view so that unbind() can remove exactly the listeners the
	 * constructor set.
	 */
	protected static class ViewUnbinder<T extends DialogFilter> implements Unbinder {
		/**
		 * Becomes null at the end of unbind(), which uses that as its already-cleared signal.
		 */
		protected T target;

		/**
		 * One field per clickable view. These are the only references unbind() uses to clear listeners.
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
		private View mothersDayView;
		private View ramadanView;
		private View birthdaysView;
		private View iftarView;
		private View suhoorView;
		private View confirmView;
		private View backView;

		/**
		 * findRequiredView throws if an id is not found under source. Its description string names
		 * the field and method, so the error says which binding failed.
		 */
		protected ViewUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			// The local view is reused for every lookup, so unbind() reads the per-view fields
			// below, never this variable.
			View view;
			// Each button's id is used for the target field, the stored view and the listener. A
			// new button needs all three here plus matching clear lines in unbind().
			view = finder.findRequiredView(source, R.id.btn_breakfast, "field 'btnBreakfast' and method 'mealClick'");
			// castView checks the found view against the field's declared type (Button here) and
			// fails with the description if it does not match.
			target.btnBreakfast = finder.castView(view, R.id.btn_breakfast, "field 'btnBreakfast'");
			breakfastView = view;
			// DebouncingOnClickListener ignores clicks that arrive right after another one, then
			// calls doClick. The clicked view is passed on so mealClick can switch on its id. All
			// six meal buttons share mealClick.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.mealClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_dinner, "field 'btnDinner' and method 'mealClick'");
			target.btnDinner = finder.castView(view, R.id.btn_dinner, "field 'btnDinner'");
			dinnerView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.mealClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_snack, "field 'btnSnack' and method 'mealClick'");
			target.btnSnack = finder.castView(view, R.id.btn_snack, "field 'btnSnack'");
			snackView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.mealClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_launch, "field 'btnLaunch' and method 'mealClick'");
			target.btnLaunch = finder.castView(view, R.id.btn_launch, "field 'btnLaunch'");
			launchView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.mealClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_dessert, "field 'btnDessert' and method 'mealClick'");
			target.btnDessert = finder.castView(view, R.id.btn_dessert, "field 'btnDessert'");
			dessertView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.mealClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_toppings, "field 'btnToppings' and method 'mealClick'");
			target.btnToppings = finder.castView(view, R.id.btn_toppings, "field 'btnToppings'");
			toppingsView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.mealClick(clickedView);
				}
			});
			// The four product buttons share productsClick and follow the same find, cast, store,
			// listen order as the meal buttons.
			view = finder.findRequiredView(source, R.id.btn_pasta, "field 'btnPasta' and method 'productsClick'");
			target.btnPasta = finder.castView(view, R.id.btn_pasta, "field 'btnPasta'");
			pastaView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.productsClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_soup, "field 'btnSoup' and method 'productsClick'");
			target.btnSoup = finder.castView(view, R.id.btn_soup, "field 'btnSoup'");
			soupView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.productsClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_oats, "field 'btnOats' and method 'productsClick'");
			target.btnOats = finder.castView(view, R.id.btn_oats, "field 'btnOats'");
			oatsView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.productsClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_biscuits, "field 'btnBiscuits' and method 'productsClick'");
			target.btnBiscuits = finder.castView(view, R.id.btn_biscuits, "field 'btnBiscuits'");
			biscuitsView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.productsClick(clickedView);
				}
			});
			// The three cuisine buttons share cuisineClick.
			view = finder.findRequiredView(source, R.id.btn_arabic, "field 'btnArabic' and method 'cuisineClick'");
			target.btnArabic = finder.castView(view, R.id.btn_arabic, "field 'btnArabic'");
			arabicView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.cuisineClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_international, "field 'btnInternational' and method 'cuisineClick'");
			target.btnInternational = finder.castView(view, R.id.btn_international, "field 'btnInternational'");
			internationalView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.cuisineClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_asian, "field 'btnAsian' and method 'cuisineClick'");
			target.btnAsian = finder.castView(view, R.id.btn_asian, "field 'btnAsian'");
			asianView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.cuisineClick(clickedView);
				}
			});
			// The seven occasion buttons share ocassionClick.
			view = finder.findRequiredView(source, R.id.btn_everyday, "field 'btnEveryday' and method 'ocassionClick'");
			target.btnEveryday = finder.castView(view, R.id.btn_everyday, "field 'btnEveryday'");
			everydayView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.ocassionClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_celebrations, "field 'btnCelebrations' and method 'ocassionClick'");
			target.btnCelebrations = finder.castView(view, R.id.btn_celebrations, "field 'btnCelebrations'");
			celebrationsView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.ocassionClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_mother_s_day, "field 'btnMotherSDay' and method 'ocassionClick'");
			target.btnMotherSDay = finder.castView(view, R.id.btn_mother_s_day, "field 'btnMotherSDay'");
			mothersDayView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.ocassionClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_ramadan, "field 'btnRamadan' and method 'ocassionClick'");
			target.btnRamadan = finder.castView(view, R.id.btn_ramadan, "field 'btnRamadan'");
			ramadanView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.ocassionClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_birthdays, "field 'btnBirthdays' and method 'ocassionClick'");
			target.btnBirthdays = finder.castView(view, R.id.btn_birthdays, "field 'btnBirthdays'");
			birthdaysView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.ocassionClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_iftar, "field 'btnIftar' and method 'ocassionClick'");
			target.btnIftar = finder.castView(view, R.id.btn_iftar, "field 'btnIftar'");
			iftarView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.ocassionClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_suhoor, "field 'btnSuhoor' and method 'ocassionClick'");
			target.btnSuhoor = finder.castView(view, R.id.btn_suhoor, "field 'btnSuhoor'");
			suhoorView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.ocassionClick(clickedView);
				}
			});
			// Confirm passes its view too, so myClick can switch on the id even though only this
			// button calls it.
			view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'myClick'");
			target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
			confirmView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.myClick(clickedView);
				}
			});
			// These four containers get no listener, so only the target field is set and no view
			// is stored for unbind(). findRequiredViewAsType does the lookup and the type check in
			// one call.
			target.leftBlock = finder.findRequiredViewAsType(source, R.id.left_Block, "field 'leftBlock'", LinearLayout.class);
			target.rightBlock = finder.findRequiredViewAsType(source, R.id.right_Block, "field 'rightBlock'", LinearLayout.class);
			target.filterContainer = finder.findRequiredViewAsType(source, R.id.filter_container, "field 'filterContainer'", LinearLayout.class);
			target.winSize = finder.findRequiredViewAsType(source, R.id.win_size, "field 'winSize'", FrameLayout.class);
			// The back button has no target field, only a handler, and backClick takes no view
			// argument. The view is kept solely so unbind() can remove its listener.
			view = finder.findRequiredView(source, R.id.btn_back, "method 'backClick'");
			backView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View clickedView) {
					target.backClick();
				}
			});
		}

		/**
		 * Clears in a fixed order: target fields, then listeners on the stored views, then
		 * this.target. Because target is nulled last, the null check above only trips on a second
		 * call.
		 */
		@Override public void unbind() {
			final T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			// Nulls all 25 fields the constructor set on the target (21 buttons and 4 containers),
			// so the fragment no longer references these views through them.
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
			target.leftBlock = null;
			target.rightBlock = null;
			target.filterContainer = null;
			target.winSize = null;

			// Removing each listener detaches the anonymous listener, which holds the target, from
			// its view. All 22 stored views are cleared here, one per stored field, including
			// back.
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
			mothersDayView.setOnClickListener(null);
			mothersDayView = null;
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

			// A later unbind() now sees null and throws IllegalStateException.
			this.target = null;
		}
	}
}
