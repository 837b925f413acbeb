/*
 * Stand-in for the Audience Network ad SDK, which is not served here: why an ad did not load.
 */
package com.facebook.ads;

public class AdError {
}
