// Stand-in for appcompat-v7's ActionBarActivity, which no registry here serves:
// the app calls nothing of it beyond Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike appcompat, which adds a support action bar.
 */
public class ActionBarActivity extends Activity {
}
