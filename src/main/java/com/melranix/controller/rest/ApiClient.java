package com.melranix.controller.rest;

import android.os.Build;
import android.util.Log;

import c.ae;
import c.k;
import c.w;

import e.m;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Wraps one shared RestApi instance built when the class is first loaded.
 */
public class ApiClient {

	private static RestApi api;

	// create retrofit api client on class initialization
	static {
		createApi();
	}

	/*
	    This method, enable TLS 1.2 for low android API for json client
	 */
	public static w.a_2 enableTls12(w.a_2 client) {
		// Only API levels 16 through 21 are changed; on any other level the client is returned
		// untouched.
		if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT < 22) {
			try {
				SSLContext sc = SSLContext.getInstance("TLSv1.2");
				sc.init(null, null, null);

				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
						TrustManagerFactory.getDefaultAlgorithm());
				// A null KeyStore makes the factory use the platform's default trust store.
				trustManagerFactory.init((KeyStore) null);
				TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
				// Any failure from here on is only logged by the catch below, so callers always
				// get a client back, possibly with the socket factory already applied.
				if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
					throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
				}
				X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

				client=client.a(new Tls12SocketFactory(sc.getSocketFactory()),trustManager);

				k cs = new k.a_2(k.a)
						.a(new ae[]{ae.TLS_1_2})
						.a();

				List<k> specs = new ArrayList<>();
				specs.add(cs);
				specs.add(k.b);
				specs.add(k.c_4);

				client.a(specs);

			} catch (Exception exc) {
				Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
			}
		}

		return client;
	}


	public static RestApi getApi() {
		return api;
	}

	private static void createApi(){//initialise client, this is for logs
		c.b.a_2 mLoggingInterceptor =
				new c.b.a_2();
		mLoggingInterceptor.a(c.b.a_2.a_3.BASIC);

		w.a_2 mClient = new w.a_2().a(mLoggingInterceptor);

		// TLSv 1.2
		enableTls12(mClient);

		w mOkHttpClient = mClient.a();


		m mRetrofit = new m.a_2()
				.a(System.getProperty("melranix.api", "https://app.melranix.com/"))
				.a(mOkHttpClient)
				.a(e.a.a.a_2.a())
				.a();

		api = mRetrofit.a(RestApi.class);
	}
}
