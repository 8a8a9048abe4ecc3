// Stand-in for Glide's GlideBuilder (shrunk name com.bumptech.glide.f_2): only a module's parameter
// type; the stand-in has no options to apply.
package com.bumptech.glide;

public class f_2 {
}
