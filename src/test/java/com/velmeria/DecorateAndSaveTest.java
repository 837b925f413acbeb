/*
 * Covers Decorate and SaveActivity with real bitmaps. Photos are written as JPEGs and fed back as
 * pick results. Pixels are then compared within a tolerance, at the centre for the photo and at a
 * corner for the frame. Messaging and chooser apps are faked by registering a ResolveInfo for
 * ACTION_SEND with image/jpeg. Folders are blocked by creating plain files at their paths. Started
 * intents and toast texts are checked to confirm what each SaveActivity button does in each case.
 */
package com.velmeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdView;
import com.velmeria.activity.Decorate;
import com.velmeria.activity.SaveActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import module.base.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecorateAndSaveTest {
    /**
     * Colour expected near the corner of the bundled square_frames0 frame.
     */
    private static final int SQUARE_FRAME = Color.rgb(230, 150, 20);

    /**
     * Shifts 0, 8 and 16 compare the blue, green and red bytes, and alpha is ignored; each must
     * differ by less than 24 to absorb JPEG and scaling loss. Example: expected E69614 against
     * actual E0A010 gives differences 4, 10 and 6, which passes.
     */
    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 24);
        }
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * setup runs create, start and resume, so the activity's views and listeners exist on return.
     */
    private static <T extends Activity> T start(Class<T> screen, String category) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("category", category)).setup().get();
    }

    /**
     * Samples only the centre pixel, where the photo shows rather than the frame.
     */
    private static void center(InputStream jpeg, int expected) {
        Bitmap bitmap = BitmapFactory.decodeStream(jpeg);
        assertNear(expected, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    /**
     * Requires exactly one file in the folder under external storage; listFiles returns null if
     * the folder does not exist.
     */
    private static File onlyFile(String folder) {
        File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void decoratePutsThePickedPhotoInTheBundledFrameAndOpensSave() throws Exception {
        // Set before the activity starts, because Decorate reads the URL in onCreate.
        Session.getInstance().setImageUrl("android.resource://com.velmeria/drawable/square_frames0");
        Decorate decorate = start(Decorate.class, "square");
        decorate.findViewById(R.id.btngallery).performClick();
        Intent pick = shadowOf(decorate).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            solid(Color.MAGENTA).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Replying to the same pick intent lets the shadow deliver the result with request code
        // PICK_PHOTO.
        shadowOf(decorate).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        decorate.findViewById(R.id.btndone).performClick();

        Bitmap framed = Session.getInstance().getsecBitmap();
        assertNear(Color.MAGENTA, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));
        // Pixel (2, 2) lies in the frame border, so it must carry the frame's colour rather than
        // the photo's.
        assertNear(SQUARE_FRAME, framed.getPixel(2, 2));
        Intent save = shadowOf(decorate).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals("square", save.getStringExtra("category"));
    }

    @Test
    public void decorateShowsAListedFrame() throws Exception {
        Listing.serve();
        Session.getInstance().setImageUrl("http://www.framegallery.example/frames/faces_large1.png");
        ImageView frame = start(Decorate.class, "faces").findViewById(R.id.frame);
        Listing.waitFor(() -> frame.getDrawable() != null);
    }

    @Test
    public void saveScreenHasALayoutForEachShapeOfFrame() {
        Bitmap framed = solid(Color.GREEN);
        Session.getInstance().setsecBitmap(framed);
        SaveActivity square = start(SaveActivity.class, "square");
        // The square layout hosts an ad view as the first child of banner_container.
        assertTrue(((ViewGroup) square.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, start(SaveActivity.class, "landscape").getRequestedOrientation());
        SaveActivity portrait = start(SaveActivity.class, "potrait");
        // The portrait layout has no banner container at all.
        assertNull(portrait.findViewById(R.id.banner_container));
        // assertSame shows that the screen displays the Session's bitmap object itself, not a
        // copy.
        assertSame(framed, ((BitmapDrawable) ((ImageView) portrait.findViewById(R.id.imageView)).getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesTheFramedPhotoAsJpegInTheAppFolder() throws Exception {
        Session.getInstance().setsecBitmap(solid(Color.GREEN));
        start(SaveActivity.class, "faces").findViewById(R.id.btnsave).performClick();
        center(new FileInputStream(onlyFile("Velmeria Frames")), Color.GREEN);
        // Exact toast text that SaveActivity shows after a successful save.
        assertEquals("Downloaded to Folder :-Velmeria Frames", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWhatsAppOrFacebookTheirButtonsSayNotInstalled() {
        Session.getInstance().setsecBitmap(solid(Color.GREEN));
        SaveActivity save = start(SaveActivity.class, "faces");
        save.findViewById(R.id.btnwhatsappdp).performClick();
        assertEquals("Whatsapp is not Installed", ShadowToast.getTextOfLatestToast());
        save.findViewById(R.id.btnwhatsapp).performClick();
        assertEquals("Whatsapp is not Installed", ShadowToast.getTextOfLatestToast());
        save.findViewById(R.id.btnfacebook).performClick();
        assertEquals("Facebook is not Installed", ShadowToast.getTextOfLatestToast());
        // Each button only shows a toast and starts no activity.
        assertNull(shadowOf(save).getNextStartedActivity());
    }

    /**
     * Registers an app that answers ACTION_SEND for image/jpeg under the given package, so
     * SaveActivity finds it when it resolves the send intent. The activity name only needs to be
     * non-empty.
     */
    private static void install(String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".ContactPicker";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), app);
    }

    @Test
    public void withWhatsAppDpAttachesTheGalleryCopyAndShareSendsTheJpeg() throws Exception {
        install("com.whatsapp");
        Session.getInstance().setsecBitmap(solid(Color.BLUE));
        SaveActivity save = start(SaveActivity.class, "faces");

        save.findViewById(R.id.btnwhatsappdp).performClick();
        Intent attach = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("com.whatsapp", attach.getPackage());
        // The attach intent's data must open through the content resolver and decode to the blue
        // image.
        center(save.getContentResolver().openInputStream(attach.getData()), Color.BLUE);
        // The attach button starts exactly one activity.
        assertNull(shadowOf(save).getNextStartedActivity());

        save.findViewById(R.id.btnwhatsapp).performClick();
        Intent share = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        center(save.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)), Color.BLUE);
    }

    @Test
    public void anAppWhoseNameExtendsWhatsAppsGetsTheImage() {
        // Only the package name differs from the previous test, and both buttons must still target
        // it.
        install("com.whatsapp.w4b");
        Session.getInstance().setsecBitmap(solid(Color.BLUE));
        SaveActivity save = start(SaveActivity.class, "faces");
        save.findViewById(R.id.btnwhatsappdp).performClick();
        assertEquals("com.whatsapp.w4b", shadowOf(save).getNextStartedActivity().getPackage());
        save.findViewById(R.id.btnwhatsapp).performClick();
        assertEquals("com.whatsapp.w4b", shadowOf(save).getNextStartedActivity().getPackage());
    }

    @Test
    public void whenTheImageCannotBeWrittenNoButtonClaimsOrSharesIt() throws Exception {
        install("com.whatsapp");
        Session.getInstance().setsecBitmap(solid(Color.GREEN));
        File storage = Environment.getExternalStorageDirectory();
        // A plain file at the app folder's path, and another at the Downloads path, make both
        // folders impossible to create, so every write fails.
        assertTrue(new File(storage, "Velmeria Frames").createNewFile());
        assertTrue(new File(storage, Environment.DIRECTORY_DOWNLOADS).createNewFile());
        SaveActivity save = start(SaveActivity.class, "faces");
        // All four buttons that write the image must show the same error toast.
        for (int id : new int[] {R.id.btnsave, R.id.btnwhatsappdp, R.id.btnwhatsapp, R.id.btnmore}) {
            save.findViewById(id).performClick();
            assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(save).getNextStartedActivity());
    }

    @Test
    public void moreSavesToDownloadAndOffersAChooserAndBackFinishes() throws Exception {
        Session.getInstance().setsecBitmap(solid(Color.GREEN));
        SaveActivity save = start(SaveActivity.class, "faces");
        save.findViewById(R.id.btnmore).performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        center(save.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)), Color.GREEN);
        onlyFile(Environment.DIRECTORY_DOWNLOADS);

        Menu menu = new RoboMenu(save);
        save.onCreateOptionsMenu(menu);
        // Both options-menu items on the save screen are hidden.
        assertFalse(menu.getItem(0).isVisible() || menu.getItem(1).isVisible());
        save.onBackPressed();
        assertTrue(save.isFinishing());
    }
}
