/*
 * Shows a three-column grid of picture frames: nine bundled drawables first, then remote
 * thumbnails whose count and URL parts come from one JSON catalogue. onCreateView builds the grid
 * and adapter over an empty list, installs the tap handler and then calls fetchImages. The Volley
 * callbacks of fetchImages fill that same list and notify the adapter. The matched catalogue
 * entry's ext, count, name and large values are kept in fields. On a tap the handler builds the
 * chosen image's URL from them and copies them into the singleton Session before opening Decorate.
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

public class Fragmentclass1 extends Fragment {
    /**
     * These hold the matched catalogue entry and keep these defaults until a response with a
     * matching type arrives, so a tap before then sees an empty extension and a count of zero.
     */
    int count = 0;
    String ext = "";
    String imageurl = "";
    String largeurl = "";
    private GalleryAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;

    Session session;
    private int selectedPosition;
    /**
     * This is the number of bundled cells at the head of the list. The tap handler uses it both to
     * split bundled from remote positions and to offset remote positions, and it also sets how
     * many framename cells the callbacks add.
     */
    int sourcecount = 9;
    String framename = "face";
    int screenwidth = 0;

    /**
     * This list is shared with the adapter and rebuilt in place by the request callbacks, so it
     * must stay the same instance that was handed to GalleryAdapter.
     */
    private ArrayList<Image> images;

    /**
     * All three fragments read this same catalogue, and each picks its entry by the type field.
     */
    private static final String endpoint = "http://www.framegallery.example/json/frame/butterfly/butterflyall.json";

    public Fragmentclass1() {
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
        FloatingActionButton fab = v.findViewById(R.id.fab1);

        // The fragment must be attached to an Activity here, because getContext() is cast to
        // Activity to reach the display.
        WindowManager wm = ((Activity) getContext()).getWindowManager();
        Display disp = wm.getDefaultDisplay();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                recyclerView.smoothScrollToPosition(0);
            }
        });

        session = Session.getInstance();

        try {
            mLayoutManager = new GridLayoutManager(getContext(), 3);

            recyclerView.setLayoutManager(mLayoutManager);


            // Half the display width is passed to the adapter together with framename and
            // sourcecount.
            screenwidth = disp.getWidth() / 2;

            mAdapter = new GalleryAdapter(getContext(), images, screenwidth, framename, sourcecount, "faces");
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);

            recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getActivity().getApplicationContext(), recyclerView, new GalleryAdapter.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    // positions after the bundled frames map to remote images numbered from 1
                    selectedPosition = position - (sourcecount - 1);
                    Intent i = new Intent(getContext(), Decorate.class);
                    if (position < sourcecount) {
                        String url = "android.resource://" + getContext().getPackageName() + "/drawable/" + framename + position;
                        session.setImageUrl(url);
                    } else {
                        session.setImageUrl(largeurl + selectedPosition + "." + ext);
                    }
                    // Every catalogue value is copied into the singleton Session before
                    // startActivity, so the Session holds this fragment's latest values when
                    // Decorate starts. A later tap in another fragment overwrites them.
                    session.setext(ext);
                    session.setcount(count);
                    session.setshortUrl(imageurl);
                    session.setlongUrl(largeurl);
                    i.putExtra("category", "faces");
                    // If Decorate is already in the task, the activities above it are cleared and
                    // that instance is brought forward instead of stacking a new one.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        } catch (Exception e) {
            // A setup failure is only logged, and the fetch below still runs.
            Log.e("GifHeaderParser", "Json parsing error: " + e.getMessage());
        }


        // The catalogue is filtered on type "newfaces", while taps send category "faces" to
        // Decorate.
        fetchImages("newfaces");
        return v;
    }


    /**
     * The request runs asynchronously. The category argument only selects which catalogue entry
     * supplies ext, count, name and large for the list and for later taps.
     */
    private void fetchImages(final String category) {

        JsonArrayRequest request = new JsonArrayRequest(endpoint,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("GifHeaderParser", response.toString());
                        // Clearing first means each successful response replaces the list rather
                        // than extending it.
                        images.clear();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject object = response.getJSONObject(i);
                                // Every entry is scanned, so if several share the type the last
                                // one wins. An entry lacking a key throws, is logged and is
                                // skipped.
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
                        // Bundled cells come first and carry framename instead of a URL, so
                        // positions 0 to 8 line up with the drawable indices used on tap.
                        for (int p = 0; p < sourcecount; p++) {
                            Image m = new Image();
                            m.setSmall(framename);
                            images.add(m);
                        }
                        // Remote thumbnails are numbered from 1. For example, name "n/", ext "png"
                        // and count 2 give n/1.png and n/2.png at positions 9 and 10. If no entry
                        // matched, count is 0 and only bundled cells remain.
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
                // On failure the bundled cells are appended without clearing the list first, and
                // the adapter is notified after each add.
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
