/*
 * Process-wide holder that carries data between screens without intent extras. It keeps the frame
 * URL chosen in a grid for Decorate, and the framed bitmap from Decorate for SaveActivity. Each
 * setter replaces the previous value, so only the latest choice is kept.
 */
package module.base;

import android.graphics.Bitmap;

/**
 * Carries the chosen frame from a category grid to Decorate, and the framed photo from Decorate to
 * SaveActivity.
 */
public class Session {
    /**
     * Created on first getInstance call and shared by every caller in the process.
     */
    private static Session instance;
    private String imageUrl;
    private String ext;
    private int count;
    private String shortUrl;
    private String longUrl;
    /**
     * Rendered by Decorate's Done button; SaveActivity reads it back.
     */
    private Bitmap secBitmap;

    /**
     * synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setext(String ext) {
        this.ext = ext;
    }

    public void setcount(int count) {
        this.count = count;
    }

    public void setshortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setlongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public Bitmap getsecBitmap() {
        return secBitmap;
    }

    public void setsecBitmap(Bitmap secBitmap) {
        this.secBitmap = secBitmap;
    }
}
