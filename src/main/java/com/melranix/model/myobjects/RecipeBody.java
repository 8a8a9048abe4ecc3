/*
 * Query payload for listing recipes: a page number, an optional search string, the stored user
 * index and a FilterEntity made of four string sets. Gson writes it under the snake-case keys.
 * With Gson's default settings, null fields such as an unset filter or search are left out of the
 * output.
 */
package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;
import com.melranix.presenter.application.MyApp;

import java.util.HashSet;
import java.util.Set;

public class RecipeBody {
    @SerializedName("filter")
    private FilterEntity filter;
    @SerializedName("page")
    public int page;
    @SerializedName("search")
    private String search;
    /**
     * Copied from MyApp.getStoredIndex() once, when the body is built. Later changes to the stored
     * value do not reach an existing instance.
     */
    @SerializedName("user_id")
    private int userId = MyApp.getStoredIndex();

    public FilterEntity getFilter() {
        return filter;
    }

    public String getSearch() {
        return search;
    }

    public void setFilter(FilterEntity filter) {
        this.filter = filter;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    /**
     * Each category starts as an empty HashSet, so a getter returns a live, non-null set that
     * callers can add to directly. Adding the same string twice keeps one copy. A setter replaces
     * the whole set, and after setting null the getter returns null.
     */
    public static class FilterEntity {
        @SerializedName("meal")
        private Set<String> meal = new HashSet<>();
        @SerializedName("products")
        private Set<String> products = new HashSet<>();
        @SerializedName("cuisine")
        private Set<String> cuisine = new HashSet<>();
        @SerializedName("occasion")
        private Set<String> occasion = new HashSet<>();

        public Set<String> getCuisine() {
            return cuisine;
        }

        public Set<String> getMeal() {
            return meal;
        }

        public Set<String> getOccasion() {
            return occasion;
        }

        public Set<String> getProducts() {
            return products;
        }

        public void setCuisine(Set<String> cuisine) {
            this.cuisine = cuisine;
        }

        public void setMeal(Set<String> meal) {
            this.meal = meal;
        }

        public void setOccasion(Set<String> occasion) {
            this.occasion = occasion;
        }

        public void setProducts(Set<String> products) {
            this.products = products;
        }
    }
}
