/*
 * Declares one Retrofit GET to the relative path searchJSON, sending q, maxRows and username as
 * query parameters and converting the reply into SearchResponse.
 */
package com.mirenor.hdsatelliteview.earthmap.places_api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeoNamesService {

    @GET("searchJSON")
    Call<SearchResponse> searchPlaces(@Query("q") String query,
                                       @Query("maxRows") String maxRows,
                                       @Query("username") String username);
}
