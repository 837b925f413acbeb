/*
 * Stand-in for androidx.appcompat's AppCompatActivity, which is not served here: a framework
 * Activity whose support action bar is the framework action bar of its theme.
 */
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
