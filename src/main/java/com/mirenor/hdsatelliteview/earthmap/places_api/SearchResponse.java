/*
 * Gson model of a GeoNames search reply: the top-level geonames array becomes a list of Place
 * objects, each holding names, coordinates, country and admin fields as strings. Fields are filled
 * from the JSON keys named in SerializedName; a key missing from the reply leaves its field null,
 * which is why callers null-check each getter.
 */
package com.mirenor.hdsatelliteview.earthmap.places_api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {

    /**
     * Stays null when the reply has no geonames key, so callers must check before iterating.
     */
    @Expose
    @SerializedName("geonames")
    private List<Place> geonames = null;

    public List<Place> getGeonames() {
        return geonames;
    }

    public class Place {

        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("toponymName")
        private String toponymName;
        /**
         * Coordinates are kept as text, so callers must parse them before numeric use.
         */
        @Expose
        @SerializedName("lat")
        private String lat;
        @Expose
        @SerializedName("lng")
        private String lng;
        @Expose
        @SerializedName("countryCode")
        private String countryCode;
        @Expose
        @SerializedName("countryName")
        private String countryName;
        @Expose
        @SerializedName("fclName")
        private String fclName;
        @Expose
        @SerializedName("adminName1")
        private String adminName1;

        public String getAdminName1() {
            return adminName1;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getFclName() {
            return fclName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getToponymName() {
            return toponymName;
        }
    }
}
