/*
 * Shows a three-column grid of square frames and opens the editor screen for the tapped one. The
 * grid starts with a fixed run of frames bundled as drawables, followed by numbered remote images
 * listed in a JSON feed. onCreateView builds the grid and adapter over the shared images list,
 * then fetchImages downloads the feed asynchronously, rebuilds the list and refreshes the adapter.
 * The response handler writes ext, count, imageurl and largeurl, and the click handler reads them
 * to build the chosen image URL and pass everything to Session before starting Decorate. A tap
 * that comes before the response arrives sees the initial empty strings and a count of zero.
 */
package com.velmeria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.velmeria.AppController;
import com.velmeria.R;
import com.velmeria.activity.Decorate;
import com.velmeria.adapter.GalleryAdapter;
import com.velmeria.model.Image;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import module.base.Session;
import module.constants.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragmentclass4 extends Fragment {
    // json object response url

    private static final String endpoint = AppConstants.LINK_APP;
    /**
     * Filled in by the response from the feed entry whose type matches the requested list; if
     * several entries match, the last one wins, and if none match these keep their previous
     * values.
     */
    String ext = "", imageurl = "", largeurl = "";
    int count = 0;
    /**
     * Number of the tapped remote image, where the first item after the bundled frames counts as
     * 1.
     */
    private int selectedPosition;
    /**
     * sourcecount- is number of static frames bundled with the app
     * framename- name prefix of the bundled drawable frames, followed by the frame number
     */
    int sourcecount = 18;
    String framename = "square_frames";
    /**
     * Width of one grid cell in pixels, a third of the display width, passed to the adapter.
     */
    int screenwidth = 0;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.category_fragment, container, false);
        super.onCreate(savedInstanceState);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        images = new ArrayList<>();
        FloatingActionButton fabbutton = rootView.findViewById(R.id.fab1);
        // The cast needs the fragment to be attached to an Activity; the display is read here so
        // the cell width can be computed below.
        Activity activity = (Activity) getContext();
        Display display = activity.getWindowManager().getDefaultDisplay();
        fabbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        session = Session.getInstance();
        try {

            // Three columns, matching the division of the display width by 3 below; on a
            // 1080-pixel-wide display each cell is 360 pixels.
            mLayoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(mLayoutManager);
            screenwidth = display.getWidth() / 3;
            mAdapter = new GalleryAdapter(getContext(), images, screenwidth, framename, sourcecount, "square");
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
            // Taps arrive through the adapter's touch listener rather than through click handlers
            // on each view; long presses do nothing.
            recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getActivity().getApplicationContext(), recyclerView, new GalleryAdapter.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    // Maps grid positions past the bundled frames onto the feed's numbering, which
                    // starts at 1: with sourcecount 18, position 18 gives 1 and position 19 gives
                    // 2, matching the numbers fetchImages uses for thumbnails.
                    selectedPosition = position - (sourcecount - 1);
                    Intent in = new Intent(getContext(), Decorate.class);
                    // Positions 0 to sourcecount-1 are bundled frames, addressed as an
                    // android.resource URI to the drawable named framename plus the position, so
                    // position 5 names square_frames5.
                    if (position < sourcecount) {
                        String resourceUrl = "android.resource://" + getContext().getPackageName() + "/drawable/" + framename + position;
                        session.setImageUrl(resourceUrl);

                    } else {
                        // Remote frames use the large-image prefix with the same number as the
                        // thumbnail, followed by the feed's extension.
                        session.setImageUrl(largeurl + selectedPosition + "." + ext);

                    }
                    // The feed values go into Session along with the selected URL, so Decorate can
                    // reach them even though only the category travels in the Intent.
                    session.setext(ext);
                    session.setcount(count);
                    session.setshortUrl(imageurl);
                    session.setlongUrl(largeurl);
                    in.putExtra("category", "square");
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);

                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        } catch (Exception ex) {
            Log.e("GifHeaderParser", "Json parsing error: " + ex.getMessage());
        }
        fetchImages("newsquare");
        return rootView;
    }

    private ArrayList<Image> images;
    private GalleryAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    Session session;
    /**
     * Requests the whole feed at endpoint and keeps only the entry whose type equals listname. On
     * success the list is rebuilt from scratch, bundled frames first and remote images after, and
     * that order must stay aligned with the position arithmetic in the click handler.
     */
    private void fetchImages(final String listname) {
        JsonArrayRequest req = new JsonArrayRequest(endpoint,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("GifHeaderParser", response.toString());
                        // Clearing first keeps a repeated response from duplicating entries.
                        images.clear();


                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject object = response.getJSONObject(i);
                                if (listname.equals(object.getString("type"))) {
                                    ext = object.getString("ext");
                                    count = object.getInt("count");
                                    imageurl = object.getString("name");
                                    largeurl = object.getString("large");
                                }

                            } catch (JSONException e) {
                                // A malformed entry is logged and skipped, and the remaining
                                // entries are still examined.
                                Log.e("GifHeaderParser", "Json parsing error: " + e.getMessage());
                            }
                        }
                        //static items
                        for (int i = 0; i < sourcecount; i++) {
                            // One entry per bundled frame, each holding only the shared name
                            // prefix.
                            Image v = new Image();
                            v.setSmall(framename);
                            images.add(v);
                        }
                        // Remote thumbnails are numbered from 1 to count, so with count 3 and ext
                        // png the URLs are imageurl followed by 1.png, 2.png and 3.png. If no feed
                        // entry matched, count stays 0 and only the bundled frames appear.
                        for (int i = 1; i <= count; i++) {
                            try {
                                //request url
                                String imgsmall = imageurl + i + "." + ext;

                                Image image = new Image();
                                image.setSmall(imgsmall);
                                images.add(image);
                            } catch (Exception ex) {
                                Log.e("GifHeaderParser", "Json parsing error: " + ex.getMessage());
                            }
                        }

                        // The adapter was built on this same list object, so a single notify after
                        // rebuilding it is enough to redraw the grid.
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // When the request fails, only the bundled frames are added, so the grid can still
                // offer them without the feed.
                Log.e("GifHeaderParser", "Error: " + error.getMessage());
                for (int i = 0; i < sourcecount; i++) {
                    Image v = new Image();
                    v.setSmall(framename);
                    images.add(v);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

}
