// Stand-in for the appcompat AppCompatActivity (shrunk name c_2): a FragmentActivity stand-in with
// nothing of its own, so the framework's Activity does the work.
package android.support.v7.app;

import android.support.v4.b.p;

public class c_2 extends p {
}
