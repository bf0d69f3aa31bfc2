// Stand-in for the support library's FragmentActivity, there only because Glide 3.8.0's classes
// name it and pass it on as a Context. Nothing extends it, so Glide takes its plain-Activity path.
package android.support.v4.app;

import android.app.Activity;

/**
 * Has no getSupportFragmentManager, unlike the library's FragmentActivity.
 */
public class FragmentActivity extends Activity {
}
