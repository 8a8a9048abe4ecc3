// Stand-in for OkHttp's HttpLoggingInterceptor (shrunk name c.b.a_2) and its Level (c.b.a_2.a_3):
// an okhttp3.Interceptor that hands on to the real okhttp3.logging.HttpLoggingInterceptor.
package c.b;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class a_2 implements Interceptor {
    private final HttpLoggingInterceptor delegate = new HttpLoggingInterceptor();

    /** setLevel */
    public a_2 a(a_3 level) {
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }

    public enum a_3 {
        BASIC
    }
}
