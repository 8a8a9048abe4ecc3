/*
 * Builds one Retrofit client for RestApi when the class is loaded and hands it out through getApi.
 * createApi gives an OkHttp builder basic request logging, passes it through enableTls12 and binds
 * the built client to a base URL, with Gson for JSON bodies. enableTls12 changes the builder only
 * on API levels 16 to 21, where it limits sockets to TLS 1.2.
 */
package com.melranix.controller.rest;

import android.os.Build;
import android.util.Log;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ApiClient {

	/**
	 * Set once by the static block below; getApi returns this same instance to every caller.
	 */
	private static RestApi api;

	// create retrofit api client on class initialization
	static {
		createApi();
	}

	/*
	    This method, enable TLS 1.2 for low android API for json client
	 */
	public static OkHttpClient.Builder enableTls12(OkHttpClient.Builder client) {
		// Covers API 16 through 21 only; on any other level the builder comes back untouched.
		if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT < 22) {
			try {
				SSLContext sc = SSLContext.getInstance("TLSv1.2");
				sc.init(null, null, null);

				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
						TrustManagerFactory.getDefaultAlgorithm());
				trustManagerFactory.init((KeyStore) null);
				TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
				// Exactly one X509 trust manager is expected; anything else throws here and ends
				// in the log below, so the builder is returned without the TLS 1.2 settings.
				if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
					throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
				}
				X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

				client=client.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()),trustManager);

				ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
						.tlsVersions(new TlsVersion[]{TlsVersion.TLS_1_2})
						.build();

				// The list allows TLS 1.2 connections, then the broader compatible set, then
				// cleartext for plain http URLs.
				List<ConnectionSpec> specs = new ArrayList<>();
				specs.add(cs);
				specs.add(ConnectionSpec.COMPATIBLE_TLS);
				specs.add(ConnectionSpec.CLEARTEXT);

				client.connectionSpecs(specs);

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
		HttpLoggingInterceptor mLoggingInterceptor =
				new HttpLoggingInterceptor();
		mLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

		OkHttpClient.Builder mClient = new OkHttpClient.Builder().addInterceptor(mLoggingInterceptor);

		// TLSv 1.2
		enableTls12(mClient);

		OkHttpClient mOkHttpClient = mClient.build();


		// The base URL comes from the melranix.api system property, falling back to the built-in
		// default.
		Retrofit mRetrofit = new Retrofit.Builder()
				.baseUrl(System.getProperty("melranix.api", "https://app.melranix.com/"))
				.client(mOkHttpClient)
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		api = mRetrofit.create(RestApi.class);
	}
}
