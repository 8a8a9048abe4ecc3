/*
 * Plugs into Glide's module setup, but both callbacks are empty, so Glide keeps its default
 * components and builder options.
 */
package com.melranix.controller;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModule implements GlideModule {
    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
