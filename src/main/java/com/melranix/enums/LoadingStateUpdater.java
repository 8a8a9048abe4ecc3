/*
 * Clears the favourite or grocery loading flag on one recipe wherever the app holds it. That means
 * the three MyApp result maps and any open RecipeFragment tagged with the id. It then refreshes
 * the given list fragment. revertToggle first flips the toggled flag back in the maps, then goes
 * through the same clearing.
 */
package com.melranix.enums;

import android.support.v4.app.FragmentManager;

import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.dialogs.DialogDeleteFromList;
import com.melranix.presenter.fragment.RecipeFragment;
import com.melranix.presenter.fragment.base.BaseFragment;

public class LoadingStateUpdater {
	public static void updateLoadingState(int id, DialogDeleteFromList.ListType type, BaseFragment frg, FragmentManager manager){
		// FAVOURITE clears only the favourite flags; every other ListType clears the grocery
		// flags.
		if(type == DialogDeleteFromList.ListType.FAVOURITE){
			if(MyApp.recipeResultMap.containsKey(id))
				MyApp.recipeResultMap.get(id).setFavouriteLoading(false);
			if(MyApp.favouriteResultMap.containsKey(id))
				MyApp.favouriteResultMap.get(id).setFavouriteLoading(false);
			if(MyApp.groceryResultMap.containsKey(id))
				MyApp.groceryResultMap.get(id).setFavouriteLoading(false);

			// The fragment is looked up by the id as a string, so recipe 42 is tagged "42".
			RecipeFragment recipe = (RecipeFragment) manager.findFragmentByTag(id + "");
			if(recipe != null){
				// The open fragment's recipe is cleared too, and its views are redrawn only while
				// it is visible.
				recipe.recipe.setFavouriteLoading(false);
				if(recipe.isVisible())
					recipe.updateViews();
			}
		}else{
			if(MyApp.recipeResultMap.containsKey(id))
				MyApp.recipeResultMap.get(id).setGroceryLoading(false);
			if(MyApp.favouriteResultMap.containsKey(id))
				MyApp.favouriteResultMap.get(id).setGroceryLoading(false);
			if(MyApp.groceryResultMap.containsKey(id))
				MyApp.groceryResultMap.get(id).setGroceryLoading(false);

			RecipeFragment recipe = (RecipeFragment) manager.findFragmentByTag(id + "");
			if(recipe != null){
				recipe.recipe.setGroceryLoading(false);
				if(recipe.isVisible())
					recipe.updateViews();
			}
		}
		// The list refreshes once, after all flags are cleared.
		frg.refreshList();
	}

	/**
	 * Flips back the flag that a favourite or grocery toggle flipped in the three maps when the
	 * server did not settle it, then clears the loading marks as above.
	 */
	public static void revertToggle(int id, DialogDeleteFromList.ListType type, BaseFragment frg, FragmentManager manager){
		// A map without the id gives null, which the loop skips.
		for(ResultEntity recipe : new ResultEntity[]{MyApp.recipeResultMap.get(id), MyApp.favouriteResultMap.get(id), MyApp.groceryResultMap.get(id)}){
			if(recipe == null)
				continue;
			if(type == DialogDeleteFromList.ListType.FAVOURITE)
				recipe.setIsFavourite(Math.abs(recipe.getIsFavourite() - 1));
			else
				recipe.setIsGrocery(Math.abs(recipe.getIsGrocery() - 1));
		}
		// Clearing runs after the flip, so the refresh shows the reverted flag.
		updateLoadingState(id, type, frg, manager);
	}
}
