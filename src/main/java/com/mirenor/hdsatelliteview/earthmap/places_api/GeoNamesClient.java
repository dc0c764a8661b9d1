package com.mirenor.hdsatelliteview.earthmap.places_api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class GeoNamesClient {
    private static Retrofit client;
    /**
     * Service paths are relative and joined to this base, which ends in a slash. The system property
     * geonames.baseUrl points the client at another server, such as the replacement in stubs/.
     */
    private static final String BASE_URL = System.getProperty("geonames.baseUrl", "https://api.geonames.org/");

    /**
     * Built on the first call and kept in a static field, so every later call returns that same
     * instance.
     */
    public static Retrofit getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(BASE_URL);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.client(builder.build());
            client = retrofitBuilder.build();
        }
        return client;
    }
}
