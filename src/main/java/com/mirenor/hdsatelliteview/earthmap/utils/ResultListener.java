/*
 * Single-method callback that hands back one untyped result object.
 */
package com.mirenor.hdsatelliteview.earthmap.utils;

public interface ResultListener {
    void onResult(Object result);
}
