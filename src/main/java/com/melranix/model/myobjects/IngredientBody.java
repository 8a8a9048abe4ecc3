/*
 * Request body that pairs the stored user index with an ingredient id and a recipe id.
 */
package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;
import com.melranix.presenter.application.MyApp;

public class IngredientBody {
    /**
     * Field initializers run before the constructor body, so each instance keeps the value
     * MyApp.getStoredIndex() had when it was built.
     */
    @SerializedName("user_id")
    int userId = MyApp.getStoredIndex();
    @SerializedName("ingredient_id")
    int ingredientId;

    public IngredientBody(int ingredientId, int recipeId) {
        this.ingredientId = ingredientId;
        this.recipeId = recipeId;
    }

    @SerializedName("recipe_id")
    int recipeId;
}
