/*
 * Stand-in for the support library's FragmentActivity: an empty Activity, it only exists because
 * Glide 3.7.0's overloads of with() name it (and its code passes it on as a Context).
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
