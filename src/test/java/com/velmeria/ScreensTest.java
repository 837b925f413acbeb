/*
 * Checks the Privacy and More apps screens through their buttons and menus. Store and share
 * actions are read from the intent wrapped in a chooser, or from the intent started directly.
 * Intent filters are registered so that the promo button's fallback from a store link to a browser
 * link can be seen. A final test checks the font list helper.
 */
package com.velmeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmeria.activity.MoreappActivity;
import com.velmeria.activity.PrivacyActivity;

import java.util.Arrays;

import module.constants.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * Prefix of store links that open an app page from its package id.
     */
    private static final String MARKET = "market://details?id=";

    /**
     * Asserts the next started activity is a chooser and returns the intent it wraps.
     */
    private static Intent chosen(ShadowActivity shadow) {
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void privacyShowsThePolicySharesRatesAndCloses() {
        PrivacyActivity privacy = Robolectric.setupActivity(PrivacyActivity.class);
        // Every listed policy text view must have non-empty text.
        for (int id : new int[] {R.id.privacy2, R.id.privacy4, R.id.privacy6, R.id.privacy8, R.id.privacy10, R.id.privacy14,
                R.id.privacy16, R.id.privacy18, R.id.privacy20, R.id.privacy22, R.id.privacy24}) {
            assertTrue(((TextView) privacy.findViewById(id)).length() > 0);
        }
        ShadowActivity shadow = shadowOf(privacy);
        shadow.clickMenuItem(R.id.action_name);
        Intent share = chosen(shadow);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.dreambutterflyphotoframes"));
        shadow.clickMenuItem(R.id.action_rate);
        assertEquals(MARKET + "com.dreambutterflyphotoframes", chosen(shadow).getDataString());
        // Each menu action started exactly one chooser.
        assertNull(shadow.getNextStartedActivity());
        // The up button in the action bar finishes the screen, as does Back below.
        shadow.clickMenuItem(android.R.id.home);
        assertTrue(privacy.isFinishing());
        PrivacyActivity back = Robolectric.setupActivity(PrivacyActivity.class);
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void moreAppsOpensEachStoreLinkAndShowsThePromos() {
        MoreappActivity more = Robolectric.setupActivity(MoreappActivity.class);
        ShadowActivity shadow = shadowOf(more);
        // Button i must open the store page of apps[i]; the first entry is this app's own package.
        String[] apps = {"com.velmeria", "dreameleven.com.hugmestickers", "com.dreamlovephotoframes", "com.dreamnaturephotoframes",
                "com.dreamthreedphotoframes", "com.dreamcarframes", "com.dreamromanticphotoframes", "com.dreambikephotoframes",
                "com.dreamwaterfallphotoframes", "dreamzone.com.dpstatus"};
        int[] buttons = {R.id.btn_app1, R.id.btn_app2, R.id.btn_app3, R.id.btn_app4, R.id.btn_app5, R.id.btn_app6, R.id.btn_app7,
                R.id.btn_app8, R.id.btn_app9, R.id.btn_app10};
        for (int i = 0; i < buttons.length; i++) {
            more.findViewById(buttons[i]).performClick();
            assertEquals(MARKET + apps[i], chosen(shadow).getDataString());
            assertNull(shadow.getNextStartedActivity());
        }
        // The four promo images must have drawables loaded.
        for (int id : new int[] {R.id.btn_apps1, R.id.btn_apps2, R.id.btn_apps3, R.id.btn_apps4}) {
            assertNotNull(((ImageView) more.findViewById(id)).getDrawable());
        }
        more.findViewById(R.id.btn_moreapp).performClick();
        assertTrue(shadow.getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));

        // The only options-menu item on this screen is hidden.
        Menu menu = new RoboMenu(more);
        more.onCreateOptionsMenu(menu);
        assertFalse(menu.getItem(0).isVisible());
        more.onBackPressed();
        assertTrue(more.isFinishing());
    }

    /**
     * Registers a placeholder activity that handles VIEW for the given scheme, so intents with
     * that scheme resolve.
     */
    private static void handle(String scheme) {
        ComponentName store = new ComponentName("org.example." + scheme, "org.example.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(store);
        packages.addIntentFilterForActivity(store, filter);
    }

    @Test
    public void promoFiveOpensTheStoreOrElseTheBrowser() {
        // With activity checking on, starting an intent that nothing handles throws, so the button
        // must start an intent that resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handle("http");
        MoreappActivity more = Robolectric.setupActivity(MoreappActivity.class);
        // Only an http handler exists yet, so the button opens the web store page.
        more.findViewById(R.id.btn_apps5).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=dreameleven.com.hugmestickers",
                shadowOf(more).getNextStartedActivity().getDataString());

        // Once a market handler is registered, the same button opens the store link instead.
        handle("market");
        more.findViewById(R.id.btn_apps5).performClick();
        assertEquals(MARKET + "dreameleven.com.hugmestickers", shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void fontListNamesTheBundledFonts() {
        // The fonts folder in assets holds one font, so the list has exactly one path.
        assertEquals(Arrays.asList("All_Fonts/DejaVuSans.ttf"), AppConstants.getFontArray(RuntimeEnvironment.getApplication()));
    }
}
