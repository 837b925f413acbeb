/*
 * Shows the composed picture held in the shared Session and lets the user save it, share it
 * through a chooser, or hand it to one installed app chosen by package-name prefix. The "category"
 * intent extra picks one of three layouts, the orientation and how the action buttons are sized.
 * Every save path first sets pictureFile to a new timestamped path and then calls save(), which
 * writes the frame layout's drawing cache there; the share code then reads that same pictureFile.
 * An interstitial ad starts loading in onCreate and is shown on back navigation, while a banner is
 * added only in the square layout.
 */
package com.velmeria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.velmeria.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import module.base.Session;

public class SaveActivity extends AppCompatActivity {
    private AdView adView;


    /**
     * The five buttons found in onCreate share one zoom animation, and clearanim stops it on all
     * five before a click starts it on the pressed button.
     */
    Button btnwhatsappdp, btnwhatsapp, btnfacebook, btnsave, btnmore, btnclose, btnopen;
    FrameLayout framelayout;
    ImageView imageView;
    Animation animZoomIn;
    Dialog myDialog;
    WindowManager windowManager;
    Display divDisplay;
    private int screenwidth;
    /**
     * Output path for save(); each save handler replaces it with a new timestamped file before
     * saving, and the share code reads it afterwards to build the attachment URI.
     */
    File pictureFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "img"+System.currentTimeMillis() + ".jpg");
    DisplayImageOptions options;
    ImageLoader imageLoader;
    Session session;
    /**
     * Reset to false at the start of buttonmakedp and buttonshare and set to true once a matching
     * package is found; it then decides between launching the intent and showing the not-installed
     * toast.
     */
    boolean resolved = false;

    /**
     * Filled from the "category" extra; "square", "landscape" or any other value selects the
     * layout in onCreate and the button sizing in initialization.
     */
    String category = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The interstitial is created before anything else because backpress calls it without a
        // null check, so it must exist before the user can press back.
        initializead();

        // Read before setContentView because this value decides which layout is inflated.
        category = getIntent().getExtras().getString("category");

        windowManager = getWindowManager();
        divDisplay = windowManager.getDefaultDisplay();

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        // Only the square layout gets a banner, so adView stays null for the other two layouts,
        // and onDestroy checks for that.
        if (category.equals("square")) {
            setContentView(R.layout.activity_save);
            adView = new AdView(this, getResources().getString(R.string.facebook_bannerid), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);

            // Add the ad view to your activity layout
            adContainer.addView(adView);

            // Request an ad
            adView.loadAd();
        }else if (category.equals("landscape")) {
            setContentView(R.layout.landscapesave);
            // The landscape layout also locks the screen orientation, so rotating the device does
            // not switch layouts.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            setContentView(R.layout.activity_potraitsave);
        }
        session = Session.getInstance();

        imageView = findViewById(R.id.imageView);
        framelayout = findViewById(R.id.frame1);

        btnwhatsappdp = findViewById(R.id.btnwhatsappdp);
        btnwhatsapp = findViewById(R.id.btnwhatsapp);
        btnfacebook = findViewById(R.id.btnfacebook);
        btnmore = findViewById(R.id.btnmore);
        btnsave = findViewById(R.id.btnsave);

        // One Animation instance is shared by all buttons; starting it on a new view while another
        // still runs it is why clearanim runs first.
        animZoomIn = AnimationUtils.loadAnimation(SaveActivity.this, R.anim.zoom_in);



        // Needs the views and the category looked up above, since it wires listeners and sizes the
        // buttons.
        initialization();
    }

    void initialization(){

        imageView.setImageBitmap(session.getsecBitmap());

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearanim();
                btnsave.startAnimation(animZoomIn);

                // Saves into a folder named after the app at the root of external storage; mkdir
                // creates only that last directory level.
                File root = Environment.getExternalStorageDirectory();
                File myDir = new File(root.getAbsolutePath()+"/"+getResources().getString(R.string.app_name));
                if (!myDir.exists()){	myDir.mkdir();	}
                pictureFile = new File(myDir, "img"+System.currentTimeMillis()+".jpg");
                // save() has already shown its own failure toast, so the handler just stops and
                // skips the success message.
                if (!save()) return;
                Toast.makeText(SaveActivity.this, "Downloaded to Folder :-"+getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();

            }
        });
        btnwhatsappdp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearanim();
                btnwhatsappdp.startAnimation(animZoomIn);

                buttonmakedp("com.whatsapp", "Whatsapp ");//Whatsapp
            }
        });

        btnfacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearanim();
                btnfacebook.startAnimation(animZoomIn);

                buttonshare("com.facebook.katana", "Facebook ");//Facebook
            }
        });

        btnwhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearanim();
                btnwhatsapp.startAnimation(animZoomIn);

                buttonshare("com.whatsapp", "Whatsapp ");//Whatsapp
            }
        });

        btnmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearanim();
                btnmore.startAnimation(animZoomIn);

                // Unlike the save button, this path writes into the Download folder, and the image
                // is shared through a content URI from FileProvider rather than a file path.
                File root = Environment.getExternalStorageDirectory();
                File myDir = new File(root.getAbsolutePath()+"/Download");
                if (!myDir.exists()){	myDir.mkdir();	}
                pictureFile = new File(myDir, "img"+System.currentTimeMillis()+".jpg");
                if (!save()) return;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                //make sure it's an image
                shareIntent.setType("image/*");
                //add the attachment by specifying a reference to our custom ContentProvider
                //and the specific file of interest

                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        SaveActivity.this, "com.dreambutterflyphotoframes.provider",pictureFile));
                startActivity(Intent.createChooser(shareIntent, "Share via"));

            }
        });

        // Landscape sizes the buttons from display metrics divided by 7; the other layouts use one
        // sixth of the display width.
        if(category.equals("landscape")){
            setbuttonheightwidthlandscape(btnsave);
            setbuttonheightwidthlandscape(btnwhatsappdp);
            setbuttonheightwidthlandscape(btnfacebook);
            setbuttonheightwidthlandscape(btnwhatsapp);
            setbuttonheightwidthlandscape(btnmore);
        }else {
            setbuttonheightwidth(btnsave);
            setbuttonheightwidth(btnwhatsappdp);
            setbuttonheightwidth(btnfacebook);
            setbuttonheightwidth(btnwhatsapp);
            setbuttonheightwidth(btnmore);
        }

    }
    /**
     * Makes the button square with a side of one seventh of a chosen screen dimension. For
     * example, xdpi 250 with a 1920x1080 screen takes the width branch, giving 1920/7 = 274 px.
     * With xdpi 250 and a 1280x720 screen, the height is not above 720, so the side is 720/7 = 102
     * px.
     */
    void setbuttonheightwidthlandscape(Button button){

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int value = 0;
        // Screens below 300 dpi horizontally use the height when it is 720 px or less, and the
        // width otherwise; denser screens always use the width.
        if (metrics.xdpi < 300) {
            if (metrics.heightPixels > 720) {
                value = metrics.widthPixels;
            } else {
                value = metrics.heightPixels;
            }
        } else {
            value = metrics.widthPixels;
        }
        int Width = value/7;
        button.getLayoutParams().height = Width;
        button.getLayoutParams().width = Width;
        button.requestLayout();

    }
    void setbuttonheightwidth(Button button){

        // Square side is one sixth of the display width; a 1080 px wide display gives 180 px
        // buttons.
        int Width = divDisplay.getWidth()/6;
        button.getLayoutParams().height = Width;
        button.getLayoutParams().width = Width;
        button.requestLayout();

    }
    /**
     * Renders the frame layout as currently drawn, not the session bitmap alone, into pictureFile
     * as a JPEG at quality 90. Callers must point pictureFile at the target path first. A failed
     * write shows a toast and returns false, so callers stop there.
     */
    private boolean save() {
        framelayout.setDrawingCacheEnabled(true);
        Bitmap b = framelayout.getDrawingCache();
        try{
            FileOutputStream out = new FileOutputStream(pictureFile);
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e){
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Probes for image-sharing activities and takes the first whose package starts with
     * packagename. It saves the frame, copies it into the MediaStore and sends ACTION_ATTACH_DATA
     * only to that package. If no package matches, nothing is saved and a toast is shown.
     */
    private void buttonmakedp(String packagename, String appname){

        resolved = false;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        Intent.createChooser(intent, "send image");




        Intent attachintent = new Intent(Intent.ACTION_ATTACH_DATA);
        // The probe is the ACTION_SEND image/jpeg intent built above, so only apps that accept
        // shared JPEG images are candidates, and MATCH_DEFAULT_ONLY limits them to activities that
        // handle the default category.
        List<ResolveInfo> resInfos = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo i : resInfos) {
            String packageName = i.activityInfo.packageName;
            // This is a prefix match, so any package whose name begins with the given string also
            // counts, and the matched package gets the image.
            if (packageName.startsWith(packagename)) {
                resolved = true;
                File root = Environment.getExternalStorageDirectory();
                File myDir = new File(root.getAbsolutePath()+"/Download");
                if (!myDir.exists()){	myDir.mkdir();	}
                pictureFile = new File(myDir, "img"+System.currentTimeMillis()+".jpg");
                if (!save()) return;

                // Reads the just-written JPEG back from disk, so the stored copy matches what
                // save() produced.
                Bitmap bitmap = BitmapFactory.decodeFile(pictureFile.getPath());

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // insertImage adds the bitmap to the device's image collection and returns its
                // content URI as a string, which becomes the data of the attach intent.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "Title", null));
                attachintent.setDataAndType(uri,"image/jpg");
                attachintent.putExtra("mimeType","image/jpg");

                // Restricting the intent to the matched package sends it straight to that app
                // without a chooser.
                attachintent.setPackage(packageName);
                break;
            }

        }
        // appname carries its own trailing space, so the toast reads, for example, "Whatsapp is
        // not Installed".
        if(resolved){
            startActivity(attachintent);
        }
        else {
            Toast.makeText(this, appname+ "is not Installed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Uses the same prefix lookup as buttonmakedp, but sends a plain ACTION_SEND with a
     * FileProvider content URI for the saved file, aimed at the matched package.
     */
    private void buttonshare(String packagename, String appname ){

        resolved = false;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        Intent.createChooser(intent, "send image");


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        List<ResolveInfo> resInfos = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo i : resInfos) {
            String packageName = i.activityInfo.packageName;
            if (packageName.startsWith(packagename)) {
                resolved = true;
                File root = Environment.getExternalStorageDirectory();
                File myDir = new File(root.getAbsolutePath()+"/Download");
                if (!myDir.exists()){	myDir.mkdir();	}
                pictureFile = new File(myDir, "img"+System.currentTimeMillis()+".jpg");
                if (!save()) return;

                shareIntent.setType("image/*");
                //add the attachment by specifying a reference to our custom ContentProvider
                //and the specific file of interest
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        this, "com.dreambutterflyphotoframes.provider",pictureFile));
                // Restricting the share to the matched package makes it open in that app instead
                // of a chooser.
                shareIntent.setPackage(packageName);
                break;
            }
        }

        if(resolved){
            startActivity(shareIntent);
        }
        else {
            Toast.makeText(this, appname+ "is not Installed", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Stops the zoom animation on every action button, so only the button just pressed animates.
     */
    public void clearanim(){
        btnwhatsappdp.clearAnimation();
        btnwhatsapp.clearAnimation();
        btnfacebook.clearAnimation();
        btnsave.clearAnimation();
        btnmore.clearAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if(id==android.R.id.home) {
            backpress();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate( R.menu.menu, menu );
        // Hides the first two items of the inflated menu by position, so that menu resource must
        // define at least two items.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        return true;
    }

    /**
     * Shows the interstitial only if it has finished loading; finish() is called on both branches,
     * so back always closes this screen.
     */
    private void backpress(){
        if (interstitialAd.isAdLoaded()){
            interstitialAd.show();
            finish();
        }else {
            finish();
        }
    }
    private InterstitialAd interstitialAd;
    @Override
    protected void onDestroy() {
        // adView is created only for the square category, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        if(interstitialAd!=null){
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        backpress();
    }

    /**
     * Creates the interstitial with the id from resources and starts an asynchronous load. The
     * listener callbacks are all empty, so readiness is known only through isAdLoaded in
     * backpress.
     */
    void initializead(){
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_interstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);

        interstitialAd.loadAd();
    }
}
