/*
 * Request body with a token and a secret, which Gson writes as "auth_key" and "auth_secret".
 */
package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;

public class TwitterBody {
    @SerializedName("auth_key")
    String token;
    @SerializedName("auth_secret")
    String secret;

    public TwitterBody(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
