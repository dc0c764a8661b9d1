/*
 * Logs each lifecycle event it receives under the tag AppLifecycle, prefixed with the package
 * name. It only reports transitions and changes no app state.
 */
package com.mirenor.hdsatelliteview.earthmap.utils

import android.app.Application
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the whole process going to the foreground and background.
 */
class AppLifecycleObserver(private val application: Application) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Log.d("AppLifecycle", application.packageName + " " + event)
    }
}
