/*
 * Request body that holds only the user_id, taken from MyApp.getStoredIndex() when the object is
 * created.
 */
package com.melranix.model.myobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melranix.presenter.application.MyApp;

public class FavouriteBody {
    @Expose
    @SerializedName("user_id")
    final int userId = MyApp.getStoredIndex();
}
