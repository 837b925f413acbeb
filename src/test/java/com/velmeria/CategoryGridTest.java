/*
 * Drives each category grid from the launcher screen. The first test lets the frame listing
 * respond. It checks that each grid shows its bundled frames followed by two listed ones. It
 * checks that tapping a bundled tile or a listed tile opens Decorate with the right category and
 * frame URL. The second test makes the listing unreachable and expects only the bundled frames.
 * Each category row in GRIDS drives one pass of both loops.
 */
package com.velmeria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.activity.Decorate;
import com.velmeria.activity.MainActivity;

import module.base.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes bitmaps decode and draw real pixels, which the drawable checks depend
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryGridTest {
    /** Button, bundled drawable prefix, bundled count, category extra, listing's large-frame prefix. */
    private static final Object[][] GRIDS = {
            {R.id.btnfaces, "face", 9, "faces", "faces_large"},
            {R.id.btnpotrait, "pot_frames", 10, "potrait", "potrait_large"},
            {R.id.btnlandscape, "land_frames", 10, "landscape", "landscape_large"},
            {R.id.btnsquare, "square_frames", 18, "square", "square_large"},
    };

    /**
     * Idling the main looper lets the fragment transaction commit before the grid is looked up.
     */
    private static RecyclerView open(Activity main, Object[] category) {
        main.findViewById((int) category[0]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.recycler_view);
    }

    @Test
    public void eachGridShowsBundledThenListedFramesAndATapOpensDecorate() throws Exception {
        Listing.serve();
        Activity main = Robolectric.setupActivity(MainActivity.class);
        for (Object[] category : GRIDS) {
            RecyclerView grid = open(main, category);
            int bundled = (int) category[2];
            // Bundled tiles plus the two entries the listing returns; for square that is 18 + 2 =
            // 20.
            Listing.waitFor(() -> grid.getAdapter().getCount() == bundled + 2);

            // Position 1 is a bundled tile, so the expected URL ends in the prefix plus "1", for
            // example "face1".
            Listing.tap(grid, 1);
            Intent decorate = shadowOf(main).getNextStartedActivity();
            assertEquals(Decorate.class.getName(), decorate.getComponent().getClassName());
            assertEquals(category[3], decorate.getStringExtra("category"));
            assertEquals("android.resource://com.velmeria/drawable/" + category[1] + 1, Session.getInstance().getImageUrl());

            // Position bundled is the first listed tile; its large-frame URL ends in the listing
            // prefix plus "1.png".
            Listing.tap(grid, bundled);
            assertEquals(category[3], shadowOf(main).getNextStartedActivity().getStringExtra("category"));
            assertEquals("http://www.framegallery.example/frames/" + category[4] + "1.png", Session.getInstance().getImageUrl());
            // A child index is the adapter position minus the first visible position, because the
            // grid reuses its child views while scrolling.
            Listing.waitFor(() -> ((ImageView) grid.getChildAt(bundled - grid.getFirstVisiblePosition())).getDrawable() != null);

            // fab1 is expected to bring the grid back to the top, so the next category starts at
            // position 0.
            main.findViewById(R.id.fab1).performClick();
            Listing.waitFor(() -> grid.getFirstVisiblePosition() == 0);
        }
    }

    @Test
    public void eachGridShowsItsBundledFramesAloneWhenTheListingIsDown() throws Exception {
        // Points the HTTP proxy at a port with no listener, so the listing request fails.
        Listing.down();
        Activity main = Robolectric.setupActivity(MainActivity.class);
        for (Object[] category : GRIDS) {
            RecyclerView grid = open(main, category);
            Listing.waitFor(() -> grid.getAdapter().getCount() == (int) category[2]);
            Listing.waitFor(() -> ((ImageView) grid.getChildAt(0)).getDrawable() != null);
        }
    }
}
