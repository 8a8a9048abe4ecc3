// Stand-in for Glide's module.GlideModule.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public interface GlideModule {

	void registerComponents(Context context, Glide glide);

	void applyOptions(Context context, GlideBuilder builder);
}
