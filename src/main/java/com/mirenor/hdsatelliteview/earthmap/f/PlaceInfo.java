package com.mirenor.hdsatelliteview.earthmap.f;

/**
 * Fields start at 0 and empty strings, so getters return null only after a setter is given null.
 */
public class PlaceInfo
{

    public int level = 0;
    public String title = "";
    public String subtitle = "";
    public String address = "";
    public String phone = "";
    public String website = "";

    public String getAddress () {
        return address;
    }

    public String getTitle () {
        return title;
    }

    public String getSubtitle () {
        return subtitle;
    }

    public int getLevel () {
        return level;
    }

    public void setAddress (String address) {
        this.address = address;
    }

    public void setWebsite (String website) {
        this.website = website;
    }

    /**
     * Leaves every field as it is.
     */
    public void reset (String title) {

    }

    public void setTitle (String title) {
        this.title = title;
    }

    public void setSubtitle (String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPhone (String phone) {
        this.phone = phone;
    }

    public void setLevel (int level) {
        this.level = level;
    }
}
