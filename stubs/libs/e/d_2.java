// Stand-in for Retrofit's Callback (shrunk name e.d_2), called on the main looper.
package e;

public interface d_2<T> {

    /** An answer came back, successful or not (onResponse). */
    void a(b_2<T> call, l<T> response);

    /** No answer: the transport failed or the answer could not be read (onFailure). */
    void a(b_2<T> call, Throwable t);
}
