// Stand-in for Glide's load.engine.DiskCacheStrategy; the stand-in keeps no disk cache.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
	ALL
}
