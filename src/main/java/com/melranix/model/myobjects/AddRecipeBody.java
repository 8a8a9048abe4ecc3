/*
 * Holds the seven text fields of a new recipe as one immutable value. All are package-private
 * finals set once by the constructor, and there are no getters.
 */
package com.melranix.model.myobjects;

public class AddRecipeBody {
    final String title;
    final String youtubeUrl;
    final String time;
    final String calories;
    final String ingredients;
    final String nutritions;
    final String methods;

    /**
     * Arguments are stored exactly as given; null or empty strings are not checked here.
     */
    public AddRecipeBody(String title, String youtubeUrl, String time, String calories, String ingredients, String nutritions, String methods) {
        this.title = title;
        this.youtubeUrl = youtubeUrl;
        this.time = time;
        this.calories = calories;
        this.ingredients = ingredients;
        this.nutritions = nutritions;
        this.methods = methods;
    }
}
