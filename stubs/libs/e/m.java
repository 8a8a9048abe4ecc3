// Stand-in for Retrofit (shrunk name e.m) and its Builder (e.m.a_2). a(Class) builds the API
// interface itself as a dynamic proxy: each method POSTs its @a_2 argument as JSON to the base URL
// plus its @o path over real OkHttp, and Gson reads the answer into the type argument of the
// method's return type.
package e;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Callback;
import retrofit2.Response;

public class m {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    private final HttpUrl baseUrl;
    private final okhttp3.Call.Factory client;
    private final Gson gson;

    m(HttpUrl baseUrl, okhttp3.Call.Factory client, Gson gson) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.gson = gson;
    }

    /** Builds the API interface (create). */
    @SuppressWarnings("unchecked")
    public <T> T a(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals": return proxy == args[0];
                            case "hashCode": return System.identityHashCode(proxy);
                            default: return service.getName();
                        }
                    }
                    return call(method, args);
                });
    }

    private b_2<Object> call(Method method, Object[] args) {
        e.b.o post = method.getAnnotation(e.b.o.class);
        if (post == null) {
            throw new IllegalArgumentException(method + " has no @o path");
        }
        Object body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof e.b.a_2) {
                    body = args[i];
                }
            }
        }
        // As in Retrofit, a path starting with "/" is taken from the root of the base URL's host.
        Request request = new Request.Builder()
                .url(baseUrl.resolve(post.a()))
                .post(RequestBody.create(JSON, gson.toJson(body)))
                .build();
        Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return new OkCall<>(client.newCall(request), gson, type);
    }

    /** One request over OkHttp, answered as e.l and as retrofit2.Response. */
    static final class OkCall<T> implements b_2<T> {
        private final okhttp3.Call raw;
        private final Gson gson;
        private final Type type;

        OkCall(okhttp3.Call raw, Gson gson, Type type) {
            this.raw = raw;
            this.gson = gson;
            this.type = type;
        }

        @Override
        public l<T> a() throws IOException {
            return new l<>(execute());
        }

        @Override
        public void a(final d_2<T> callback) {
            enqueue(new Callback<T>() {
                @Override
                public void onResponse(retrofit2.Call<T> call, Response<T> response) {
                    callback.a(OkCall.this, new l<>(response));
                }

                @Override
                public void onFailure(retrofit2.Call<T> call, Throwable t) {
                    callback.a(OkCall.this, t);
                }
            });
        }

        @Override
        public void b() {
            cancel();
        }

        @Override
        public Response<T> execute() throws IOException {
            return parse(raw.execute());
        }

        /** OkHttp runs the request on its own threads; the answer is handed to the main looper. */
        @Override
        public void enqueue(final Callback<T> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            raw.enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response rawResponse) {
                    final Response<T> response;
                    try {
                        response = parse(rawResponse);
                    } catch (Throwable t) {
                        main.post(() -> callback.onFailure(OkCall.this, t));
                        return;
                    }
                    main.post(() -> callback.onResponse(OkCall.this, response));
                }

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    main.post(() -> callback.onFailure(OkCall.this, e));
                }
            });
        }

        /** A 2xx answer is read with Gson; any other keeps its body unread as an error response. */
        private Response<T> parse(okhttp3.Response rawResponse) throws IOException {
            try (ResponseBody body = rawResponse.body()) {
                String text = body.string();
                okhttp3.Response bare = rawResponse.newBuilder().body(null).build();
                if (!bare.isSuccessful()) {
                    return Response.error(ResponseBody.create(body.contentType(), text), bare);
                }
                T value = gson.fromJson(text, type);
                return Response.success(value, bare);
            }
        }

        @Override
        public boolean isExecuted() {
            return raw.isExecuted();
        }

        @Override
        public void cancel() {
            raw.cancel();
        }

        @Override
        public boolean isCanceled() {
            return raw.isCanceled();
        }

        @Override
        @SuppressWarnings("MethodDoesntCallSuperMethod")
        public OkCall<T> clone() {
            return new OkCall<>(raw.clone(), gson, type);
        }

        @Override
        public Request request() {
            return raw.request();
        }

        @Override
        public Timeout timeout() {
            return raw.timeout();
        }
    }

    public static class a_2 {
        private String baseUrl;
        private c.w client;
        private e.a.a.a_2 converter;

        /** baseUrl */
        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** client */
        public a_2 a(c.w client) {
            this.client = client;
            return this;
        }

        /** addConverterFactory */
        public a_2 a(e.a.a.a_2 converter) {
            this.converter = converter;
            return this;
        }

        /** build */
        public m a() {
            return new m(HttpUrl.get(baseUrl), client, converter.gson());
        }
    }
}
