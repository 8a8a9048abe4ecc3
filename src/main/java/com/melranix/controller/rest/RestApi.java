package com.melranix.controller.rest;

import com.melranix.model.myobjects.AddRecipeBody;
import com.melranix.model.myobjects.AddRecipeResponse;
import com.melranix.model.myobjects.FavouriteBody;
import com.melranix.model.myobjects.IngredientBody;
import com.melranix.model.myobjects.IngredientResponse;
import com.melranix.model.myobjects.LogInBody;
import com.melranix.model.myobjects.ManageContainer;
import com.melranix.model.myobjects.RecipeBody;
import com.melranix.model.myobjects.RecipeContainer;
import com.melranix.model.myobjects.RecipeItem;
import com.melranix.model.myobjects.RegisterBody;
import com.melranix.model.myobjects.RegisterResponse;
import com.melranix.model.myobjects.SocialBody;
import com.melranix.model.myobjects.TwitterBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/*
    This interface contains all api calls
    All responses are in json format
 */
public interface RestApi {

	// call to register user
	@POST("/user-add")
	Call<RegisterResponse> register(@Body RegisterBody params);

	// call to log in user by email
	@POST("/login-email")
	Call<RegisterResponse> logInEmail(@Body LogInBody params);

	// call to log in user by facebook
	@POST("/login-facebook")
	Call<RegisterResponse> logInFacebook(@Body SocialBody params);

	// call to log in user by twitter
	@POST("/login-twitter")
	Call<RegisterResponse> logInTwitter(@Body TwitterBody params);

	// call to set user ingredient
	@POST("/i-have")
	Call<IngredientResponse> manageIngredient(@Body IngredientBody params);

	// call to download all recipes
	@POST("/all-recipes")
	Call<RecipeContainer> getRecipeList(@Body RecipeBody params);

	// call to manage recipe favourite
	@POST("/favourite")
	Call<ManageContainer> manageFavourite(@Body RecipeItem params);

	// call to manage recipe grocery
	@POST("/grocery")
	Call<ManageContainer> manageGrocery(@Body RecipeItem params);

	// call to download favourite recipes
	@POST("/get-favourites")
	Call<RecipeContainer> getFavouritesList(@Body FavouriteBody params);

	// call to download grocery recipes
	@POST("/get-grocery")
	Call<RecipeContainer> getGroceryList(@Body FavouriteBody params);

	// call to like or unlike recipes
	@POST("/like")
	Call<ManageContainer> manageLike(@Body RecipeItem params);

	// call to add new recipe
	@POST("/add-recipe-json")
	Call<AddRecipeResponse> addRecipe(@Body AddRecipeBody params);
}
