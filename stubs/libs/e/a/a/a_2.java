// Stand-in for Retrofit's GsonConverterFactory (shrunk name e.a.a.a_2): carries the Gson that
// e.m uses to write request bodies and read answers.
package e.a.a;

import com.google.gson.Gson;

public final class a_2 {
    private final Gson gson;

    private a_2(Gson gson) {
        this.gson = gson;
    }

    /** A converter over a default Gson (create). */
    public static a_2 a() {
        return new a_2(new Gson());
    }

    public Gson gson() {
        return gson;
    }
}
