package com.mirenor.hdsatelliteview.earthmap.utils;

/**
 * Callbacks that screens, fragments and dialogs hand to each other. Every member has an empty
 * default body, so an implementer overrides only the one it needs.
 */
public interface ActivityCallbacks {
    default void onAdLoaded(Object item) {}

    default void onAdResult(Object result) {}

    default void onDataReady(Object data) {}

    default void onDataChanged(Object item) {}

    default void onCallback(Object result) {}

    default void onResult(Object value) {}

    default void onItemClicked(Object item) {}
}
