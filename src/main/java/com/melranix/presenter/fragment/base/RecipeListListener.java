package com.melranix.presenter.fragment.base;

import com.melranix.presenter.dialogs.DialogDeleteFromList;

/**
 * Host callbacks of the pager pages; MainActivity implements it. BaseFragment holds the host under
 * this type from attach to detach.
 */
public interface RecipeListListener {
    /**
     * listType tells which list the recipe came from: 0 recipes, 1 favourites, 2 grocery.
     */
    void openRecipe(int id, int listType);

    void onFilterClick();

    void onBack();

    void removeFromList(int recipeId, DialogDeleteFromList.ListType listType);

    void onFavouriteConfirmed(int recipeId);

    void onGroceryConfirmed(int recipeId);

    void onLikeClicked(int recipeId);
}
