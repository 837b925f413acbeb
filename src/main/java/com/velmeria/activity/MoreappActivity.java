/*
 * Shows a screen of store links with a banner ad and a preloaded interstitial ad. onCreate applies
 * the theme before super.onCreate, loads one shared zoom-in animation, and starts the ads. It then
 * wires the ten list buttons, the five image views and the developer-page button. Each list button
 * goes through openapp, which clears the animation on every tracked view before starting it on the
 * tapped one, so only that button is left zooming. Leaving by the back key or the action-bar home
 * item goes through backpress, which shows the interstitial only if it has finished loading and
 * then finishes.
 */
package com.velmeria.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velmeria.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class MoreappActivity extends AppCompatActivity {
    /**
     * Assigned by findViewById inside onCreate's helpers, so they stay null until
     * buttonappinitialization runs; clearanim touches all ten list buttons and depends on that
     * having happened.
     */
    Button btn_app1,btn_app2,btn_app3,btn_app4,btn_app5,btn_app6,btn_app7,btn_app8,btn_app9,
            btn_app10,btn_moreapp;
    /**
     * The first four only display images loaded by Glide; btn_apps5 is the only one given a click
     * listener, and clearanim also clears it.
     */
    ImageView btn_apps1,btn_apps2,btn_apps3,btn_apps4,btn_apps5;
    /**
     * A single Animation instance shared by every list button, which is why openapp clears the
     * others before starting it again.
     */
    Animation animZoomIn;
    /**
     * Created and loaded in initializead, checked in backpress, and destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(R.style.AppThemecompat);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapp);
        // Loaded before the button listeners exist, since each of them reaches this field through
        // openapp.
        animZoomIn = AnimationUtils.loadAnimation(this,R.anim.zoom_in);
        // Must follow setContentView, because initializead looks up the banner container in the
        // layout.
        initializead();
        buttonappinitialization();
        gifinitialization();
        btn_moreapp = findViewById(R.id.btn_moreapp);
        btn_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An https URI sent with ACTION_VIEW and no chooser, so the system resolves a
                // handler for it directly.
                Uri moreapp = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
                Intent moreappintent = new Intent(Intent.ACTION_VIEW, moreapp);
                startActivity(moreappintent);
            }
        });
    }
    void buttonappinitialization()
    {
        btn_app1 = findViewById(R.id.btn_app1);
        btn_app2 = findViewById(R.id.btn_app2);
        btn_app3 = findViewById(R.id.btn_app3);
        btn_app4 = findViewById(R.id.btn_app4);
        btn_app5 = findViewById(R.id.btn_app5);
        btn_app6 = findViewById(R.id.btn_app6);
        btn_app7 = findViewById(R.id.btn_app7);
        btn_app8 = findViewById(R.id.btn_app8);
        btn_app9 = findViewById(R.id.btn_app9);
        btn_app10 = findViewById(R.id.btn_app10);
        btn_app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openapp(btn_app1,"market://details?id=com.velmeria");
            }
        });
        btn_app2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openapp(btn_app2,"market://details?id=dreameleven.com.hugmestickers");
            }
        });
        btn_app3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openapp(btn_app3,"market://details?id=com.dreamlovephotoframes");
            }
        });
        btn_app4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openapp(btn_app4,"market://details?id=com.dreamnaturephotoframes");
            }
        });
        btn_app5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openapp(btn_app5,"market://details?id=com.dreamthreedphotoframes");
            }
        });
        btn_app6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openapp(btn_app6,"market://details?id=com.dreamcarframes");
            }
        });
        btn_app7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openapp(btn_app7,"market://details?id=com.dreamromanticphotoframes");
            }
        });
        btn_app8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openapp(btn_app8,"market://details?id=com.dreambikephotoframes");
            }
        });
        btn_app9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openapp(btn_app9,"market://details?id=com.dreamwaterfallphotoframes");
            }
        });
        btn_app10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openapp(btn_app10,"market://details?id=dreamzone.com.dpstatus");

            }
        });
    }
    /**
     * Clears the shared animation everywhere, restarts it on the tapped button, and then sends the
     * given URI through a chooser titled "Select" so the user picks which app opens the listing.
     */
    public  void openapp(Button button,String market)
    {
        clearanim();
        button.startAnimation(animZoomIn);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(market));
        startActivity(Intent.createChooser(intent,"Select"));
    }
    /**
     * Calling this before both init helpers have run would dereference null fields.
     */
    public void clearanim()
    {
        btn_app1.clearAnimation();
        btn_app2.clearAnimation();
        btn_app3.clearAnimation();
        btn_app4.clearAnimation();
        btn_app5.clearAnimation();
        btn_app6.clearAnimation();
        btn_app7.clearAnimation();
        btn_app8.clearAnimation();
        btn_app9.clearAnimation();
        btn_app10.clearAnimation();
        btn_apps5.clearAnimation();
    }
    void glideinitialization(String name,ImageView view)
    {
        Glide.with(MoreappActivity.this)
                .load(Uri.parse("android.resource://" + getPackageName() + "/drawable/" + name))
                .thumbnail(0.8f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(view);
    }
    /**
     * Looks up the five image views, loads images into the first four, and gives only the fifth a
     * click action.
     */
    void gifinitialization()
    {
        btn_apps1 = findViewById(R.id.btn_apps1);
        btn_apps2 = findViewById(R.id.btn_apps2);
        btn_apps3 = findViewById(R.id.btn_apps3);
        btn_apps4 = findViewById(R.id.btn_apps4);
        btn_apps5 = findViewById(R.id.btn_apps5);
        glideinitialization("ad1",btn_apps1);
        glideinitialization("ad2",btn_apps2);
        glideinitialization("ad3",btn_apps3);
        glideinitialization("ad4",btn_apps4);
        btn_apps5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + "dreameleven.com.hugmestickers");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack once the user leaves it,
                // and NEW_DOCUMENT combined with MULTIPLE_TASK opens it in a new task on every
                // tap.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // No store app installed: open the same listing in the browser
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + "dreameleven.com.hugmestickers")));
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item is handled here; every other id goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                backpress();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Hides the first item of the shared menu resource; getItem(0) requires the menu to
        // contain at least one item.
        menu.getItem(0).setVisible(false);
        return true;
    }
    /**
     * finish() runs in both branches, so the activity closes whether or not an ad was shown; the
     * interstitial is shown only when isAdLoaded reports true.
     */
    private void backpress()
    {

        if(interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            finish();
        } else {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        // Both ads are destroyed before super.onDestroy; the null checks skip any ad field that
        // was never assigned.
        if(adView != null) {
            adView.destroy();
        }
        if(interstitialAd!=null)
        {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Routes the system back key through the same ad logic as the home item.
        backpress();
    }
    void initializead()
    {
        // The SDK is initialized before any ad object is created.
        AudienceNetworkAds.initialize(this);
        // The banner is a 50dp-high ad whose placement id comes from string resources; it is added
        // to banner_container and then loaded.
        adView = new AdView(this,getResources().getString(R.string.facebook_bannerid), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer= findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_interstitial));
        // Every callback is empty, so readiness is only observed by polling isAdLoaded in
        // backpress.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loads in the background, so the ad may still be unready when the user first leaves the
        // screen.
        interstitialAd.loadAd();
    }
}
