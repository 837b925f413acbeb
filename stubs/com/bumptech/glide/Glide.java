/*
 * Stand-in for Glide, which is not served here: with(activity) starts a request that loads an
 * android.resource:// drawable of the app into an ImageView and reports to its listener.
 */
package com.bumptech.glide;

import android.app.Activity;

public class Glide {
    public static RequestBuilder with(Activity activity) {
        return new RequestBuilder(activity);
    }
}
