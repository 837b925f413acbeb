package com.velmeria.model;

/**
 * One grid entry: the frame name prefix for a bundled frame, or the thumbnail URL of a remote one.
 */
public class Image {
    private String small;

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }
}
