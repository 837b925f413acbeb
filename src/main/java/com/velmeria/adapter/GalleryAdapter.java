/*
 * Binds one category's frame list to grid tiles, each tile screenwidth pixels high. The first
 * sourcecount positions load a drawable bundled with the app, found by name. Later positions load
 * the remote thumbnail URL of their Image. The nested touch listener turns taps and long presses
 * on tiles into ClickListener calls that carry the tile's adapter position.
 */
package com.velmeria.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velmeria.R;
import com.velmeria.model.Image;

import java.util.List;

/**
 * Grid tiles of one category, each screenwidth high: positions below sourcecount show the bundled
 * drawable framename + position, the rest the remote thumbnail of their Image.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
    private List<Image> images;
    private Context mContext;
    /**
     * Tile height in pixels, applied to each new tile in onCreateViewHolder.
     */
    private int screenwidth;
    private String framename;
    /**
     * Number of leading positions that use bundled drawables instead of list entries.
     */
    private int sourcecount;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            // The inflated tile layout's root must itself be an ImageView, or this cast throws.
            thumbnail = (ImageView) view;
        }
    }

    public GalleryAdapter(Context context, List<Image> images, int screenwidth, String framename, int sourcecount, String category) {
        mContext = context;
        this.images = images;
        this.screenwidth = screenwidth;
        this.framename = framename;
        this.sourcecount = sourcecount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false);
        itemView.getLayoutParams().height = screenwidth;
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String uri = position < sourcecount
                ? "drawable://" + mContext.getResources().getIdentifier(framename + position, "drawable", mContext.getPackageName())
                : images.get(position).getSmall();
        ImageLoader.getInstance().displayImage(uri, holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        // Only the list size sets the count, so bundled tiles appear only if the list also holds
        // entries at their positions.
        return images.size();
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns a tap on a tile into onClick and a long press into onLongClick, with the tile's position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here makes gestureDetector.onTouchEvent report true on the
                    // lift of a tap, and that report is what triggers onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The long-press callback gets only coordinates, so the tile is found again
                    // from the event position.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Every touch event is fed to the detector, but only the event that ends a single tap
            // returns true.
            if (child != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Never intercepts, so scrolling and the tiles' own touch handling keep working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
