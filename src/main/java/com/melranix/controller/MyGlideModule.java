package com.melranix.controller;

import android.content.Context;

import com.bumptech.glide.e.a_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;

/**
 * Both hooks are left empty, so Glide runs with its default setup.
 */
public class MyGlideModule implements a_2 {
    @Override
    public void a(Context context, e_2 glide) {
    }

    @Override
    public void a(Context context, f_2 builder) {
    }
}
