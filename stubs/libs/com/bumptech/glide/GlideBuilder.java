// Stand-in for Glide's GlideBuilder: only a module's parameter type; the stand-in has no options to
// apply.
package com.bumptech.glide;

public class GlideBuilder {
}
