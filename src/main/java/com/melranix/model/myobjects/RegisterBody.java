/*
 * Request body for registration that Gson writes under the keys name, email and password; the
 * constructor stores all three values as given, with no checks.
 */
package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;

/**
 * password is the PasswordHasher digest, never the typed password.
 */
public class RegisterBody {
    @SerializedName("name")
    String name;
    @SerializedName("email")
    String email;
    @SerializedName("password")
    String password;

    public RegisterBody(String name, String email, String password) {
        this.name = name;
        this.email = email;
        this.password = password;
    }
}
