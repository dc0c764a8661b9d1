package com.mirenor.hdsatelliteview.earthmap.places_api;

import h.c0;

import j.u;

import java.util.concurrent.TimeUnit;

public class GeoNamesClient {
    private static u client;
    /**
     * Service paths are relative and joined to this base, which ends in a slash.
     */
    private static final String BASE_URL = "https://api.geonames.org/";

    /**
     * Built on the first call and kept in a static field, so every later call returns that same
     * instance.
     */
    public static u getClient() {
        if (client == null) {
            c0.a builder = new c0.a();
            builder.d(30, TimeUnit.SECONDS);
            builder.I(30, TimeUnit.SECONDS);
            builder.J(30, TimeUnit.SECONDS);

            h.l0.a interceptor = new h.l0.a();
            interceptor.d(h.l0.a.a_2.BODY);
            builder.a(interceptor);

            u.b retrofitBuilder = new u.b();
            retrofitBuilder.b(BASE_URL);
            retrofitBuilder.a(j.z.a.a.f());
            retrofitBuilder.f(builder.b());
            client = retrofitBuilder.d();
        }
        return client;
    }
}
