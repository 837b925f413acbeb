/*
 * Stand-in for Glide's DataSource, which is not served here: where a loaded resource came from.
 */
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL
}
