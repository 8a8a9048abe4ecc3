// Stand-in for Glide's Glide class under its shrunk name com.bumptech.glide.e_2; one hierarchy with
// Glide, whose static with(..) calls it inherits.
package com.bumptech.glide;

public class e_2 extends Glide {
}
