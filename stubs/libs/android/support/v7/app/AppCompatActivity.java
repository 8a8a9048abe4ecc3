// Stand-in for the appcompat AppCompatActivity: a FragmentActivity stand-in with nothing of its
// own, so the framework's Activity does the work.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
