/*
 * Stand-in for Glide's Target, which is not served here: what a load is put into.
 */
package com.bumptech.glide.request.target;

public interface Target<R> {
}
