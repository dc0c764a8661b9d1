package com.mirenor.hdsatelliteview.earthmap.places_api;

import j.a0.p;

public interface GeoNamesService {

    /**
     * maxRows is a String, so callers pass the row count already written as text.
     */
    @j.a0.d_2("searchJSON")
    j.d_2<SearchResponse> searchPlaces(@p("q") String query,
                                       @p("maxRows") String maxRows,
                                       @p("username") String username);
}
