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

import e.b_2;
import e.b.a_2;
import e.b.o;

/*
    This interface contains all api calls
    All responses are in json format
 */
public interface RestApi {

	// call to register user
	@o(a = "/user-add")
	b_2<RegisterResponse> register(@a_2 RegisterBody params);

	// call to log in user by email
	@o(a = "/login-email")
	b_2<RegisterResponse> logInEmail(@a_2 LogInBody params);

	// call to log in user by facebook
	@o(a = "/login-facebook")
	b_2<RegisterResponse> logInFacebook(@a_2 SocialBody params);

	// call to log in user by twitter
	@o(a = "/login-twitter")
	b_2<RegisterResponse> logInTwitter(@a_2 TwitterBody params);

	// call to set user ingredient
	@o(a = "/i-have")
	b_2<IngredientResponse> manageIngredient(@a_2 IngredientBody params);

	// call to download all recipes
	@o(a = "/all-recipes")
	b_2<RecipeContainer> getRecipeList(@a_2 RecipeBody params);

	// call to manage recipe favourite
	@o(a = "/favourite")
	b_2<ManageContainer> manageFavourite(@a_2 RecipeItem params);

	// call to manage recipe grocery
	@o(a = "/grocery")
	b_2<ManageContainer> manageGrocery(@a_2 RecipeItem params);

	// call to download favourite recipes
	@o(a = "/get-favourites")
	b_2<RecipeContainer> getFavouritesList(@a_2 FavouriteBody params);

	// call to download grocery recipes
	@o(a = "/get-grocery")
	b_2<RecipeContainer> getGroceryList(@a_2 FavouriteBody params);

	// call to like or unlike recipes
	@o(a = "/like")
	b_2<ManageContainer> manageLike(@a_2 RecipeItem params);

	// call to add new recipe
	@o(a = "/add-recipe-json")
	b_2<AddRecipeResponse> addRecipe(@a_2 AddRecipeBody params);
}
