/*
 * Request body that carries one token string under the JSON key "auth_key".
 */
package com.melranix.model.myobjects;

import com.google.gson.annotations.SerializedName;

public class SocialBody {
    @SerializedName("auth_key")
    String token;
    public SocialBody(String t) {
        token = t;
    }
}
