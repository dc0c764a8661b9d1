package com.mirenor.hdsatelliteview.earthmap.places_api;

import java.util.List;

public class SearchResponse {

    /**
     * Stays null unless filled, so callers must null-check getGeonames() before iterating.
     */
    @e.d.b.v.a
    @e.d.b.v.c_2("geonames")
    private List<Place> geonames = null;

    public List<Place> getGeonames() {
        return geonames;
    }

    /**
     * Every field is a String and any may be null; lat and lng need parsing before numeric use.
     */
    public class Place {

        @e.d.b.v.a
        @e.d.b.v.c_2("name")
        private String name;
        @e.d.b.v.a
        @e.d.b.v.c_2("toponymName")
        private String toponymName;
        @e.d.b.v.a
        @e.d.b.v.c_2("lat")
        private String lat;
        @e.d.b.v.a
        @e.d.b.v.c_2("lng")
        private String lng;
        @e.d.b.v.a
        @e.d.b.v.c_2("countryCode")
        private String countryCode;
        @e.d.b.v.a
        @e.d.b.v.c_2("countryName")
        private String countryName;
        @e.d.b.v.a
        @e.d.b.v.c_2("fclName")
        private String fclName;
        @e.d.b.v.a
        @e.d.b.v.c_2("adminName1")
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
