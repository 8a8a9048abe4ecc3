// Stand-in for the appcompat AppCompatActivity under its real name, one hierarchy with the shrunk
// name c_2.
package android.support.v7.app;

public class AppCompatActivity extends c_2 {
}
