/* Stand-in for the support library's AppCompatActivity (android.support.v7 is not served here):
 * the Toolbar becomes the action bar through the platform's own Activity.setActionBar. */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
