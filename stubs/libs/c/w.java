// Stand-in for OkHttp's OkHttpClient (shrunk name c.w) and its Builder (c.w.a_2): hands every call
// on to a real okhttp3.OkHttpClient.
package c;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class w implements okhttp3.Call.Factory {
    private final OkHttpClient client;

    w(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public okhttp3.Call newCall(Request request) {
        return client.newCall(request);
    }

    public static class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** addInterceptor */
        public a_2 a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /** sslSocketFactory */
        public a_2 a(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            return this;
        }

        /** connectionSpecs */
        public a_2 a(List<k> specs) {
            List<ConnectionSpec> real = new ArrayList<>();
            for (k spec : specs) {
                real.add(spec.spec);
            }
            builder.connectionSpecs(real);
            return this;
        }

        /** build */
        public w a() {
            return new w(builder.build());
        }
    }
}
