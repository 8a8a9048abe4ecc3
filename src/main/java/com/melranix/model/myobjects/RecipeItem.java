/*
 * Immutable body that names one user and one recipe by id. There are no getters, so the private
 * values can only be read through reflection, for example by Gson serialization.
 */
package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;

public class RecipeItem {
    public RecipeItem(int userId, int recipeId) {
        this.userId = userId;
        this.recipeId = recipeId;
    }

    @SerializedName("user_id")
    private final int userId;
    @SerializedName("recipe_id")
    private final int recipeId;
}
