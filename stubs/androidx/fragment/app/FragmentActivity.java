package androidx.fragment.app;

import android.app.Activity;

/**
 * Stand-in for androidx.fragment's FragmentActivity (not served here): not the real library; a
 * plain Activity.
 */
public class FragmentActivity extends Activity {
}
