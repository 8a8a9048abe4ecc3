// Stand-in for Retrofit's Response (shrunk name e.l), over the real retrofit2.Response.
package e;

public class l<T> {
    private final retrofit2.Response<T> response;

    l(retrofit2.Response<T> response) {
        this.response = response;
    }

    /** True for a 2xx answer (isSuccessful). */
    public boolean c() {
        return response.isSuccessful();
    }

    /** The parsed answer of a 2xx answer, else null (body). */
    public T d() {
        return response.body();
    }
}
