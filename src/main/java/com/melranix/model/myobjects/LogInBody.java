package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;

/**
 * password is the PasswordHasher digest, the same value RegisterBody sent.
 */
public class LogInBody {
    @SerializedName("email")
    String email;
    @SerializedName("password")
    String password;

    public LogInBody(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
