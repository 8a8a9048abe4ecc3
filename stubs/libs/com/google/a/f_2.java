// Stand-in for Gson (shrunk name com.google.a.f_2): hands on to com.google.gson.Gson.
package com.google.a;

import com.google.gson.Gson;

public class f_2 {
    private final Gson gson = new Gson();

    /** toJson */
    public String b(Object src) {
        return gson.toJson(src);
    }

    /** fromJson */
    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
