// Stand-in for OkHttp's TlsVersion (shrunk name c.ae); c.k maps it by name to okhttp3.TlsVersion.
package c;

public enum ae {
    TLS_1_2
}
