/*
 * Public profile fields that Gson fills from "name", "email" and "user_id".
 */
package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;

public class MyProfile {
   @SerializedName("name")
    public String name;
   @SerializedName("email")
    public String email;
   @SerializedName("user_id")
    public int userId;
}
