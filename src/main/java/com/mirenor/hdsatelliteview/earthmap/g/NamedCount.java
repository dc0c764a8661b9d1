package com.mirenor.hdsatelliteview.earthmap.g;

/**
 * Holds a name and an icon drawable id, stored exactly as passed to the constructor.
 */
public class NamedCount
{

    public String name;
    public int iconRes;

    public NamedCount (String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }
}
