// Stand-in for Glide's DrawableRequestBuilder. into() shows the placeholder, fetches the URL with
// OkHttp off the main thread, decodes it (sampled down towards the override size) and sets the
// bitmap on the main thread, unless the view was given another URL since.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a URL into an ImageView: it sets the placeholder, fetches over OkHttp, downsamples by
 * powers of two toward the override size, and posts the bitmap only if the view still wants that
 * URL. Unlike Glide, nothing is cached, so diskCacheStrategy is ignored and every into() fetches
 * again. centerCrop only sets the view's scale type, and a failure is only logged.
 */
public class DrawableRequestBuilder {

	private static final OkHttpClient CLIENT = new OkHttpClient();
	/** The URL each view was last asked to show, so a recycled view drops older results. */
	private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

	private final String url;
	private int placeholder;
	private int width;
	private int height;
	private boolean centerCrop;

	DrawableRequestBuilder(String url) {
		this.url = url;
	}

	public DrawableRequestBuilder placeholder(int resourceId) {
		placeholder = resourceId;
		return this;
	}

	public DrawableRequestBuilder override(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public DrawableRequestBuilder centerCrop() {
		centerCrop = true;
		return this;
	}

	public DrawableRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
		return this;
	}

	public void into(ImageView view) {
		if (placeholder != 0) {
			view.setImageResource(placeholder);
		}
		if (centerCrop) {
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		synchronized (PENDING) {
			PENDING.put(view, url);
		}
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Request request;
		try {
			request = new Request.Builder().url(url).build();
		} catch (IllegalArgumentException e) {
			Log.w("Glide", "bad image URL " + url);
			return;
		}
		CLIENT.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.w("Glide", "image load failed: " + url, e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				byte[] bytes;
				try {
					if (!response.isSuccessful()) {
						Log.w("Glide", "image load failed: " + url + " " + response.code());
						return;
					}
					bytes = response.body().bytes();
				} finally {
					response.close();
				}
				Bitmap bitmap = decode(bytes);
				if (bitmap == null) {
					return;
				}
				new Handler(Looper.getMainLooper()).post(() -> {
					synchronized (PENDING) {
						if (!url.equals(PENDING.get(view))) {
							return;
						}
					}
					view.setImageBitmap(bitmap);
				});
			}
		});
	}

	private Bitmap decode(byte[] bytes) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (width > 0 && height > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			int sample = 1;
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			options.inSampleSize = sample;
			options.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}
}
