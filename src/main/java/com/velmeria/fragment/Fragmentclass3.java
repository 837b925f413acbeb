/*
 * Shows a two-column grid of landscape frames: ten bundled land_frames drawables, then remote
 * thumbnails whose count and URL parts come from the "landscape" entry of a shared JSON catalogue.
 * onCreateView creates the grid, the adapter over an empty list and the tap handler, and then
 * starts fetchImages. The success callback stores the entry's ext, count, name and large values
 * and rebuilds the list. The tap handler later turns those values and the tapped position into an
 * image URL. It saves them in the singleton Session before opening Decorate with category
 * "landscape".
 */
package com.velmeria.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragmentclass3 extends Fragment {


    String Pagename = "stickers";


    /**
     * These stay empty and zero until a response contains an entry of type "landscape". Until then
     * a tap can only reach bundled cells.
     */
    String ext = "";
    int count = 0;
    String imageurl = "";
    String largeurl = "";
    private GalleryAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private ProgressDialog pDialog;
    Session session;
    private int selectedPosition;
    /**
     * There are ten bundled cells, so position 10 is the first remote image. This count also
     * drives the offset in the tap handler.
     */
    int sourcecount = 10;
    String framename = "land_frames";
    int screenwidth = 0;
    /**
     * The list instance is shared with the adapter and rebuilt in place by the callbacks, so it
     * must not be replaced after the adapter is created.
     */
    private ArrayList<Image> images;


    /**
     * This is the same catalogue the other fragments use, and each selects its own entry by the
     * type field.
     */
    private static final String endpoint = "http://www.framegallery.example/json/frame/butterfly/butterflyall.json";

    public Fragmentclass3() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.category_fragment, container, false);
        super.onCreate(savedInstanceState);
        recyclerView = v.findViewById(R.id.recycler_view);
        images = new ArrayList<>();
        pDialog = new ProgressDialog(getContext());

        FloatingActionButton fab = v.findViewById(R.id.fab1);


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                recyclerView.smoothScrollToPosition(0);
            }
        });

        // The cast of getContext() to Activity assumes the fragment is attached to an Activity at
        // this point.
        WindowManager wm = ((Activity) getContext()).getWindowManager();
        Display disp = wm.getDefaultDisplay();

        session = Session.getInstance();

        try {
            // Landscape frames use two columns here, where the other fragments use three.
            mLayoutManager = new GridLayoutManager(getContext(), 2);

            recyclerView.setLayoutManager(mLayoutManager);


            // A third of the display width is passed to the adapter, where the other fragments
            // pass half.
            screenwidth = disp.getWidth() / 3;
            mAdapter = new GalleryAdapter(getContext(), images, screenwidth, framename, sourcecount, "landscape");
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);

            recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getActivity().getApplicationContext(), recyclerView, new GalleryAdapter.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    // positions after the bundled frames map to remote images numbered from 1
                    selectedPosition = position - (sourcecount - 1);
                    Intent i = new Intent(getContext(), Decorate.class);
                    // Example with sourcecount 10: position 7 gives a URL ending
                    // /drawable/land_frames7. Position 11 gives selectedPosition 2 and so largeurl
                    // + "2." + ext.
                    if (position < sourcecount) {
                        String url = "android.resource://" + getContext().getPackageName() + "/drawable/" + framename + position;
                        session.setImageUrl(url);
                    } else {
                        session.setImageUrl(largeurl + selectedPosition + "." + ext);
                    }
                    // These values are written to the singleton Session before startActivity, so
                    // they reflect this fragment's last response when Decorate starts. Another
                    // fragment's tap replaces them.
                    session.setext(ext);
                    session.setcount(count);
                    session.setshortUrl(imageurl);
                    session.setlongUrl(largeurl);
                    i.putExtra("category", "landscape");
                    // With CLEAR_TOP, an existing Decorate in the task is brought forward and the
                    // activities above it are removed.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        } catch (Exception e) {
            // Setup errors are only logged, and the fetch below still starts.
            Log.e("GifHeaderParser", "Json parsing error: " + e.getMessage());
        }


        // This matches the "landscape" category sent to Decorate on tap.
        fetchImages("landscape");
        return v;
    }


    /**
     * The request is asynchronous, so images stays empty until one of the callbacks below runs on
     * the queue's delivery.
     */
    private void fetchImages(final String category) {
        JsonArrayRequest request = new JsonArrayRequest(endpoint,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("GifHeaderParser", response.toString());
                        // Clearing makes each successful response rebuild the list from scratch.
                        images.clear();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject object = response.getJSONObject(i);
                                // If several entries share the type the last one's values are
                                // kept. A malformed entry throws JSONException, which is logged
                                // before the loop moves on.
                                if (category.equals(object.getString("type"))) {
                                    ext = object.getString("ext");
                                    count = object.getInt("count");
                                    imageurl = object.getString("name");
                                    largeurl = object.getString("large");
                                }

                            } catch (JSONException e) {
                                Log.e("GifHeaderParser", "Json parsing error: " + e.getMessage());
                            }

                        }
                        // The bundled placeholders come first, so list index and drawable suffix
                        // agree for positions 0 to 9.
                        for (int p = 0; p < sourcecount; p++) {
                            Image m = new Image();
                            m.setSmall(framename);
                            images.add(m);
                        }
                        // For example, count 3 adds imageurl + "1." + ext through imageurl + "3."
                        // + ext at positions 10 to 12. With no matching entry count is 0 and only
                        // placeholders show.
                        for (int p = 1; p <= count; p++) {
                            try {
                                String imgsmall = imageurl + p + "." + ext;
                                final Image m = new Image();
                                m.setSmall(imgsmall);
                                images.add(m);
                            } catch (Exception e) {
                                Log.e("GifHeaderParser", "Json parsing error: " + e.getMessage());
                            }

                        }


                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("GifHeaderParser", "Error: " + error.getMessage());
                // The error path adds the placeholders to the existing list without clearing it
                // and notifies the adapter after each one.
                for (int p = 0; p < sourcecount; p++) {
                    Image m = new Image();
                    m.setSmall(framename);
                    images.add(m);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(request);
    }


}
