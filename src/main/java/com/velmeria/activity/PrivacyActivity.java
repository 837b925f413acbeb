/*
 * Shows a privacy policy screen by writing fixed section texts into text views of the layout, with
 * an action-bar menu for home, share and rate. onCreate applies the theme before inflation,
 * enables the home icon and fills eleven views. onOptionsItemSelected finishes on the home item,
 * builds a plain-text share intent for action_name, and opens a store listing through a chooser
 * for action_rate. The back key and the home item both just finish the activity, with no ad
 * involved.
 */
package com.velmeria.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velmeria.R;

public class PrivacyActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in MoreappActivity, the theme is applied before super.onCreate so the layout inflates
        // with it.
        setTheme(R.style.AppThemecompat);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Shows the home icon in the action bar; its clicks arrive in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
   // Kept as locals rather than fields, because the views are written only once here and never
   // touched again.
   TextView privacy2, privacy4, privacy6, privacy8, privacy10, privacy14, privacy16, privacy18, privacy20, privacy22, privacy24;
        privacy2 = findViewById(R.id.privacy2);
        privacy4 = findViewById(R.id.privacy4);
        privacy6 = findViewById(R.id.privacy6);
        privacy8 = findViewById(R.id.privacy8);
        privacy10 = findViewById(R.id.privacy10);

        privacy14 = findViewById(R.id.privacy14);
        privacy16 = findViewById(R.id.privacy16);
        privacy18 = findViewById(R.id.privacy18);
        privacy20 = findViewById(R.id.privacy20);
        privacy22 = findViewById(R.id.privacy22);
        privacy24 = findViewById(R.id.privacy24);
        // Text set here replaces whatever the layout holds for these views. Each id must exist in
        // activity_privacy, otherwise findViewById returns null and the setText call throws.
        privacy2.setText("We are the sole owners of the information collected on this site. We only have access to/collect information that you voluntarily give us via direct contact from you. We will not sell this information to anyone.Unless you ask us not to, we may contact you via email in the future to tell you about specials, new products or services, or changes to this privacy policy. The app is for daily and normal use by individuals, any commercial use of the app is strictly prohibited.\n\nDeveloper is not responsible for any kind of problems/loss faced to user. The app does not contain any viruses.\n\nThere is No any code or script has been written that can harm your phone,or device your are using. The app does not make any call.\n\nDeveloper is not responsible at all for any kind of damage or anything loss.\n\nThe app is for fun only, there is no intention to harm anyone any kindof physically and mentally.");
        privacy4.setText("You may opt out of any future contacts from us at any time, contacting us on by email at contact@privacy.example By contacting us via contact@privacy.example you can also: see what data we have about you if any, change/correct any data we have about you, have us delete any data we have about you, express any concern you have about our use of your data.");
        privacy6.setText("We take every possible precaution to protect personal information from misuse, loss or unauthorized access, however, we cannot pledge that personal information will not be vulnerable to unauthorized access. Therefore, we have put various safeguards to secure customer\u2019s personal information.");
        privacy8.setText("We may collect non-personal information, such as data that does not allow direct association with any specific individual. Non-personal data is collected, used, transferred, and disclosed for a number of purposes. These purposes include the use of cookies and other technologies that give us a better understanding of our users' needs. We use information collected from cookies to improve users' experience and the overall quality of our services.");
        privacy10.setText("No personal information will be collected when you are using this app. When you use our email support services, we collect your correspondence in order to build up a public knowledge base, which will be available to all users of the site. Your correspondence will most likely not be used verbatim, but paraphrased in an FAQ format. We use the information collected through this app product: (I) to communicate with you; (II) to process your requests and transactions; (III) to improve the app; (IV) to customize the services and/or products we provide to you; (V) to assist with our product and service development; (VI) to perform marketing analysis; and (VII) for other purposes related to our business");
        privacy14.setText("Our App Service does not store any other third part service passwords. Your account information is not disclosed to this app and you are free to cancel any of your social networking website connections with this app at any time.");
        privacy16.setText("We regularly review our own compliance with our Privacy Policy. If you submit a formal written complaint, we will contact you and try our best to resolve the issue.");
        privacy18.setText("Our Privacy Policy may change occasionally. We will not reduce your rights under this Privacy Policy without providing explicit, advance notice. We will post any privacy policy changes on this page and, in the event of significant changes, we will provide a more prominent notice (such as an email notification).");
        privacy20.setText("Camera for Android asks for permissions to use READ_PHONE_STATE and READ_EXTERNAL_STORAGE feature provided by mobile device is used to is to share picture with friends, picture are safe by bringing social account to send to friends. Camera for Android asks for CAMERA permissions is for using the camera to take photoes and record videos. Camera for Android use the RECORD_AUDIO permissions is to record audio when recording videos.");
        privacy22.setText("If you have any questions regarding privacy while using the Apps, please contact us via email at contact@privacy.example");
        privacy24.setText("Our Privacy, Policy may change from time to time and all updates will be posted on this page.If you feel that we are not abiding by this privacy policy, you should contact us immediately via email : contact@privacy.example.");
    }
    /**
     * Each handled case returns true to mark the item as consumed; unknown ids fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item finishes directly instead of going through backpress, with the
                // same effect.
                finish();
                return true;
            case R.id.action_name:
                // ACTION_SEND with type text/plain carries a subject extra and a body. The body is
                // a fixed recommendation line followed by a store web link that includes a
                // language parameter.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id="+
                        "com.dreambutterflyphotoframes" + "&hl=en");
                // The chooser titled "choose one" makes the user pick a target app every time
                // instead of using a default.
                startActivity(Intent.createChooser(sendIntent, "choose one"));
                return true;

            case R.id.action_rate:
                Intent rateintent = new Intent(Intent.ACTION_VIEW);
                rateintent.setData(Uri.parse("market://details?id=" +
                        "com.dreambutterflyphotoframes"));
                startActivity(Intent.createChooser(rateintent,"Select"));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Unlike MoreappActivity, no item is hidden here, so every item in the menu resource stays
        // visible, including the ones handled as share and rate.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Only finishes; no interstitial is shown from this screen.
     */
    public void backpress() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as backpress, so both exits behave identically.
        backpress();
    }
}
