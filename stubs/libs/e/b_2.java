// Stand-in for Retrofit's Call (shrunk name e.b_2): one request to the backend, made by e.m.
// It is also a real retrofit2.Call, because two callers enqueue a retrofit2.Callback on it.
package e;

import java.io.IOException;

public interface b_2<T> extends retrofit2.Call<T> {

    /** Runs the request in the caller's thread (execute); a failed transport throws. */
    l<T> a() throws IOException;

    /** Runs the request in the background; the callback runs on the main looper (enqueue). */
    void a(d_2<T> callback);

    /** Cancels the request (cancel). */
    void b();
}
