/*
 * Shows a frame chosen in a category grid on top of a photo the user picks from the gallery. The
 * Session supplies the frame URL, and the intent supplies the category. Done draws the whole frame
 * container, photo and frame together, into one bitmap. It stores that bitmap in the Session and
 * opens SaveActivity with the same category. The Session must already hold the frame URL when this
 * activity is created.
 */
package com.velmeria.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velmeria.R;

import module.base.Session;

/**
 * Shows the frame chosen in a category grid over a photo picked from the gallery. Done renders the
 * framed photo into the Session and opens SaveActivity with the same category.
 */
public class Decorate extends AppCompatActivity {
    /**
     * Request code for the gallery pick; onActivityResult acts only on a result carrying this
     * code.
     */
    private static final int PICK_PHOTO = 100;
    FrameLayout framelayout;
    ImageView photo;
    /**
     * Passed to SaveActivity unchanged; if the intent has no "category" extra, this field becomes
     * null rather than "".
     */
    String category = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorate);
        category = getIntent().getStringExtra("category");
        framelayout = findViewById(R.id.frame1);
        photo = findViewById(R.id.photo);
        ImageView frame = findViewById(R.id.frame);

        // Bundled frames come as android.resource:// URLs, remote ones as http URLs.
        String url = Session.getInstance().getImageUrl();
        if (url.startsWith("http")) {
            ImageLoader.getInstance().displayImage(url, frame);
        } else {
            frame.setImageURI(Uri.parse(url));
        }

        findViewById(R.id.btngallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_PHOTO);
            }
        });
        findViewById(R.id.btndone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap takes the container's current laid-out size, so the saved image
                // matches the on-screen photo and frame pixel for pixel.
                Bitmap bitmap = Bitmap.createBitmap(framelayout.getWidth(), framelayout.getHeight(), Bitmap.Config.ARGB_8888);
                framelayout.draw(new Canvas(bitmap));
                // SaveActivity reads the bitmap back through getsecBitmap; only the category
                // travels in the intent.
                Session.getInstance().setsecBitmap(bitmap);
                Intent i = new Intent(Decorate.this, SaveActivity.class);
                i.putExtra("category", category);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick fails this check, so the photo already shown stays.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            photo.setImageURI(data.getData());
        }
    }
}
