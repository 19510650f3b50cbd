// Stand-in for appcompat-v7's AppCompatActivity, on the platform action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        // A new wrapper on each call.
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
