/*
 * Sets up process-wide services before any activity starts. MultiDex is installed in
 * attachBaseContext, only below Lollipop, and Firebase is initialized in onCreate. An
 * AppLifecycleObserver is registered on the process lifecycle, so it follows the whole app's
 * foreground and background changes rather than any one activity's.
 */
package com.mirenor.hdsatelliteview.earthmap.application

import android.app.Application
import android.content.Context
import android.os.Build

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import com.google.firebase.FirebaseApp
import com.mirenor.hdsatelliteview.earthmap.utils.AppLifecycleObserver

class MyApp:Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MultiDex.install(this)
        }
    }
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)

        val appLifecycleObserver = AppLifecycleObserver(this)
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycle.addObserver(appLifecycleObserver)
    }
}
