// Stand-in for OkHttp's ConnectionSpec (shrunk name c.k) and its Builder (c.k.a_2), over the real
// okhttp3.ConnectionSpec.
package c;

import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

public final class k {
    /** MODERN_TLS */
    public static final k a = new k(ConnectionSpec.MODERN_TLS);
    /** COMPATIBLE_TLS */
    public static final k b = new k(ConnectionSpec.COMPATIBLE_TLS);
    /** CLEARTEXT: plain http, as the loopback backend stand-in speaks */
    public static final k c_4 = new k(ConnectionSpec.CLEARTEXT);

    final ConnectionSpec spec;

    k(ConnectionSpec spec) {
        this.spec = spec;
    }

    public static final class a_2 {
        private final ConnectionSpec.Builder builder;

        public a_2(k spec) {
            builder = new ConnectionSpec.Builder(spec.spec);
        }

        /** tlsVersions */
        public a_2 a(ae[] versions) {
            TlsVersion[] real = new TlsVersion[versions.length];
            for (int i = 0; i < versions.length; i++) {
                real[i] = TlsVersion.valueOf(versions[i].name());
            }
            builder.tlsVersions(real);
            return this;
        }

        /** build */
        public k a() {
            return new k(builder.build());
        }
    }
}
