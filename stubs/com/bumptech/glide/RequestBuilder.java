/*
 * Stand-in for Glide's RequestBuilder, which is not served here: loads an android.resource://
 * drawable (package/type/name) into an ImageView at once. The listener hears onResourceReady, or
 * onLoadFailed when there is no such drawable; the view is set only when the listener returns false.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class RequestBuilder {
    private final Context context;
    private Uri model;
    private RequestListener<Drawable> listener;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Uri uri) {
        model = uri;
        return this;
    }

    public RequestBuilder thumbnail(float sizeMultiplier) {
        return this;
    }

    public RequestBuilder listener(RequestListener<Drawable> requestListener) {
        listener = requestListener;
        return this;
    }

    public void into(ImageView view) {
        Target<Drawable> target = new Target<Drawable>() {
        };
        List<String> segments = model.getPathSegments();
        int id = context.getResources().getIdentifier(segments.get(1), segments.get(0), model.getAuthority());
        if (id == 0) {
            GlideException failure = new GlideException("No resource for " + model);
            if (listener == null || !listener.onLoadFailed(failure, model, target, true)) {
                view.setImageDrawable(null);
            }
            return;
        }
        Drawable drawable = context.getDrawable(id);
        if (listener == null || !listener.onResourceReady(drawable, model, target, DataSource.LOCAL, true)) {
            view.setImageDrawable(drawable);
        }
    }
}
