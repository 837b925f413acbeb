/*
 * Stand-in for androidx.fragment's Fragment, which is not served here: the framework Fragment,
 * added through the activity's framework FragmentManager.
 */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
