/*
 * Launches the app the way the launcher does, by resolving the package's launch intent. It waits
 * for the faces grid, 9 bundled frames plus 2 listed, with its first tile drawn. It saves a
 * screenshot of the whole window to target/screen.png. It then checks the portrait button swaps
 * the grid and the More apps and Privacy buttons open their screens.
 */
package com.velmeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.activity.MoreappActivity;
import com.velmeria.activity.PrivacyActivity;
import com.velmeria.fragment.Fragmentclass2;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does; also the README's start command (writes target/screen.png). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Test
    public void launcherShowsTheFacesGridAndOpensTheOtherScreens() throws Exception {
        Listing.serve();
        // The activity class comes from the manifest's launcher entry rather than being named, so
        // a change of launcher still runs here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.velmeria");
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // 9 is the faces grid's bundled count and 2 the listed entries, matching the first row of
        // CategoryGridTest.
        Listing.waitFor(() -> grid.getAdapter().getCount() == 9 + 2 && ((ImageView) grid.getChildAt(0)).getDrawable() != null);

        View screen = main.getWindow().getDecorView();
        // The screenshot has the decor view's size, so it covers the whole window; the target
        // folder must already exist for the write to succeed.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        main.findViewById(R.id.btnpotrait).performClick();
        // Lets the fragment replacement commit before the container is queried.
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof Fragmentclass2);
        main.findViewById(R.id.btnmoreapps).performClick();
        assertEquals(MoreappActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnprivacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
