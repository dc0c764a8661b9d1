/*
 * Runs the launch screen. onCreate sets up a full-screen layout, starts the Unity ads SDK and
 * loads its rewarded placement, shows a banner, and starts a Firebase Remote Config fetch; if the
 * fetch succeeds, ad unit ids and per-screen ad flags are copied into the shared AdConstants and
 * StreetViewData objects. It also subscribes to a messaging topic, listens on a Realtime Database
 * path for two username values that it saves to SharedPreferences, and schedules a delayed step
 * that either shows a Unity ad or leaves for the next screen. The preferences field is assigned in
 * onCreate before the delayed step or the database listener can run, and both dereference it with
 * !!. Both ways of leaving go through goToActivity, so this screen is finished once the next one
 * starts.
 */
package com.mirenor.hdsatelliteview.earthmap.ui

import ads.helper.banner.ui.container.BannerAdHelper
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.ads.AdSettings
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.mirenor.hdsatelliteview.earthmap.R
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity
import com.mirenor.hdsatelliteview.earthmap.custom_streetViews.StreetViewData
import com.mirenor.hdsatelliteview.earthmap.ui.menu.MainActivity
import com.mirenor.hdsatelliteview.earthmap.ui.menu.Privacy
import com.mirenor.hdsatelliteview.earthmap.utils.AdConstants
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

/**
 * Splash screen that starts ad SDKs, pulls remote config and admin usernames, then after a fixed
 * delay shows a Unity ad or moves on to the consent screen (Privacy) until the user has accepted,
 * MainActivity after.
 */
class StartScreen : BaseActivity(), BaseActivity.AdLoadListener {

    /**
     * Filled only by the database listener, in sorted key order, and cleared on each snapshot so
     * it mirrors the latest data instead of growing.
     */
    val usernames: ArrayList<String> = ArrayList<String>()
    private var database: FirebaseDatabase = FirebaseDatabase.getInstance()
    /**
     * Starts at the database root and is replaced with the "goename/username" child in
     * loadUsernamesFromFirebase.
     */
    private var reference: DatabaseReference = database.reference
    /**
     * Null until onCreate assigns the "EbrainSol" file; the delayed Runnable and onDataChange both
     * use !! on it.
     */
    private var preferences: SharedPreferences? = null
    /**
     * Reassigned on every onDataChange, so each snapshot's puts and apply go through a fresh
     * editor.
     */
    private var preferencesEditor: SharedPreferences.Editor? = null


    private lateinit var containerLayout: FrameLayout
    private lateinit var remoteConfig: FirebaseRemoteConfig

    private lateinit var animationView: LottieAnimationView
    /**
     * Passed to UnityAds.initialize as the test-mode flag.
     */
    private var testMode: Boolean = false
    /**
     * A stored value of 1 sends the user to MainActivity; any other value, including the default 0
     * when the key is missing, sends them to Privacy.
     */
    val ACCEPT_KEY = "is_user_accept"

    /**
     * Passed as the game id to UnityAds.initialize in onCreate.
     */
    private var gameId: String = "YOUR_UNITY_GAME_ID"
    /**
     * Placement loaded in onCreate; readable from outside but only settable here.
     */
    var rewardedPlacement: String = "rewarded"
        private set


    /**
     * Required by BaseActivity.AdLoadListener; the result is ignored.
     */
    override fun onAdResult(result: Any?) {
    }

    companion object {
        /**
         * Forwards to storeAdShown; scheduleUnityAds calls it with false before choosing between
         * showing an ad and leaving.
         */
        fun setAdShown(value: Boolean) {
            storeAdShown(value)
        }

        private fun storeAdShown(value: Boolean) {
        }
    }


    /**
     * Runs only when fetchAndActivate succeeds, so loadRemoteConfig reads activated values; on
     * failure nothing is copied and the shared objects keep what they already held.
     */
    private fun onRemoteConfigFetched() {
        loadRemoteConfig()
    }


    /**
     * These helpers take the activity as a parameter so the anonymous listeners can pass
     * this@StartScreen; they read and write the same fields as direct access would.
     */
    private fun getPreferencesEditor(self: StartScreen) = self.preferencesEditor


    private fun getPreferences(self: StartScreen) = self.preferences


    private fun setPreferencesEditor(self: StartScreen, editor: SharedPreferences.Editor?) {
        self.preferencesEditor = editor
    }

    private fun goToActivity(self: StartScreen, activity: Class<*>) = self.startActivityAndFinish(activity)

    /**
     * Keys the server does not define fall back to the defaults from R.xml.ads_config, and getLong
     * gives 0 for a key missing from both. Each Long, including "timerStay", is narrowed with
     * toInt, so a value above Int.MAX_VALUE wraps: 2147483648 becomes -2147483648.
     */
    private fun loadRemoteConfig() {
        AdConstants.bannerId = remoteConfig.getString("banner")
        AdConstants.nativeAdId = remoteConfig.getString("nativeAdId")


        AdConstants.interOther = remoteConfig.getString("interOther")

        AdConstants.interSplash = remoteConfig.getString("interSplash")


        // Each flag is stored as a plain number; what each value means is decided by the code that
        // reads StreetViewData.
        StreetViewData.favouritesAdFlag = remoteConfig.getLong("AdFave").toInt()
        StreetViewData.navigationAdFlag = remoteConfig.getLong("AdNavi").toInt()
        StreetViewData.routeAdFlag = remoteConfig.getLong("AdRout").toInt()
        StreetViewData.locationAdFlag = remoteConfig.getLong("AdLoc").toInt()
        StreetViewData.placesAdFlag = remoteConfig.getLong("AdPlac").toInt()
        StreetViewData.streetViewAdFlag = remoteConfig.getLong("AdStreet").toInt()
        StreetViewData.famousPlacesFlag = remoteConfig.getLong("AdFamus").toInt()
        StreetViewData.nearbyAdFlag = remoteConfig.getLong("AdNear").toInt()
        StreetViewData.airportsFlag = remoteConfig.getLong("AdAirport").toInt()
        StreetViewData.worldWondersFlag = remoteConfig.getLong("AdWorld").toInt()
        StreetViewData.usPlacesAdFlag = remoteConfig.getLong("AdUsplace").toInt()
        StreetViewData.settingsAdFlag = remoteConfig.getLong("AdSetting").toInt()
        StreetViewData.mountainFlag = remoteConfig.getLong("AdMountain").toInt()
        StreetViewData.exitAdFlag = remoteConfig.getLong("AdExit").toInt()
        StreetViewData.drawerAdFlag = remoteConfig.getLong("AdDrawer").toInt()
        StreetViewData.rateAdFlag = remoteConfig.getLong("AdRate").toInt()
        StreetViewData.exploringFlag = remoteConfig.getLong("AdAfrica").toInt()
        StreetViewData.riversFlag = remoteConfig.getLong("AdRiver").toInt()


        // Inter variable   -----------------------------------------------------------------------------------------------------------------------

        StreetViewData.adIntervalSeconds = remoteConfig.getLong("timerStay").toInt()
        StreetViewData.interEnteringFlag = remoteConfig.getLong("showEntering").toInt()
        StreetViewData.interOnBackFlag = remoteConfig.getLong("onBack").toInt()
        StreetViewData.interStreetViewFlag = remoteConfig.getLong("interStreetView").toInt()
        StreetViewData.interNavigationRouteFlag = remoteConfig.getLong("interNavigationRoute").toInt()
        StreetViewData.interNavigationVoiceFlag = remoteConfig.getLong("interNavigationVoice").toInt()
        StreetViewData.interStreetViewDetailFlag = remoteConfig.getLong("interStreetViewDetail").toInt()
        StreetViewData.interStreetViewSplashFlag = remoteConfig.getLong("interStreetViewSplash").toInt()

    }

    /**
     * After 7500 ms, either shows the loaded Unity ad or goes straight to the next screen
     * (Privacy until "is_user_accept" is 1, then MainActivity), so the splash never lasts much past
     * this delay.
     */
    private fun scheduleUnityAds() {
        // Handler() with no argument binds to the Looper of the calling thread, which is the main
        // thread because onCreate runs there, so the Runnable runs on the UI thread.
        val handler = Handler()
        handler.postDelayed(Runnable {
            // Read when the delay fires rather than when it is scheduled; preferences is already
            // set by then because onCreate assigns it before calling this method.
            val accepted: Int = getPreferences(this)!!.getInt(ACCEPT_KEY, 0)
            val next = if (accepted == 1) MainActivity::class.java else Privacy::class.java
            setAdShown(false)

            // If the placement finished loading within the 7500 ms, the ad is shown and the screen
            // stays open until the listener below receives onUnityAdsFinish; otherwise the user
            // leaves at once.
            if (UnityAds.isReady()) {
                UnityAds.show(this)
                Log.d("unityAdsImp", "isReady")
            } else {
                goToActivity(this, next)
                Log.d("unityAdsImp", "else isReady")
            }

            // This listener is added in both branches. The listener added in onCreate stays
            // registered as well, but it only logs, so this one alone handles navigation.
            UnityAds.addListener(object : IUnityAdsListener {
                override fun onUnityAdsReady(s: String) {
                    Log.d("unityAdsImp", "onUnityAdsReady  $s")
                }

                override fun onUnityAdsStart(s: String) {
                    Log.d("unityAdsImp", "onUnityAdsStart  $rewardedPlacement")
                }

                override fun onUnityAdsFinish(s: String, finishState: UnityAds.FinishState) {
                    Log.d("unityAdsImp", "onUnityAdsFinish  $s")
                    // Whatever the finish state (completed, skipped or error), the user is moved
                    // on to the next screen and this screen is closed.
                    goToActivity(this@StartScreen, next)
                }

                // Only logs; no navigation happens on an error.
                override fun onUnityAdsError(unityAdsError: UnityAds.UnityAdsError, s: String) {
                    Log.d("unityAdsImp", "onUnityAdsError  $unityAdsError   $s")
                }
            })
        }, 7500)

    }


    private fun startSplashAnimation() {
        val metrics = DisplayMetrics()
        val wm: WindowManager = this.windowManager
        wm.getDefaultDisplay().getMetrics(metrics)

        // R.anim.splash runs as a view animation on top of the Lottie playback started in
        // onCreate.
        val zoomAnimation: Animation = AnimationUtils.loadAnimation(this, R.anim.splash)
        this.animationView.startAnimation(zoomAnimation)
    }

    private fun startActivityAndFinish(activity: Class<*>) {
        // Launch the activity for the provided class and close this screen
        startActivity(Intent(this, activity))
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val image = ImageView(this)


        // Registers these devices with the Audience Network SDK so that they receive test ads.
        AdSettings.addTestDevice("f6ccc696-01a1-4008-84f0-b0e3d4881c23")
        AdSettings.addTestDevice("dfa60960-77d6-4cb7-bc31-e3eb59ffef4e")
        AdSettings.addTestDevice("24174b7a-afbf-4624-bb5a-86c011cd6c3d")


        // requestFeature must be called before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.startscreen)

        UnityAds()
        // Initialization here and the load below start early, so the ad has the full 7500 ms delay
        // to become ready.
        UnityAds.initialize(this, gameId, testMode)
        // This listener only logs; navigation is handled by the one added in scheduleUnityAds.
        UnityAds.addListener(object : IUnityAdsListener {
            override fun onUnityAdsReady(s: String) {
                Log.d("unityAdsImp", "onUnityAdsReady  $s")
                Log.v("isAdReady", "yes")
            }

            override fun onUnityAdsStart(s: String) {
                Log.d("unityAdsImp", "onUnityAdsStart  $rewardedPlacement")
            }

            override fun onUnityAdsFinish(s: String, finishState: UnityAds.FinishState) {
                Log.d("unityAdsImp", "onUnityAdsFinish  $s")
            }

            override fun onUnityAdsError(unityAdsError: UnityAds.UnityAdsError, s: String) {
                Log.d("unityAdsImp", "onUnityAdsError  $unityAdsError   $s")
            }
        })

        UnityAds.load(rewardedPlacement)


        // The views are looked up after setContentView; reading the lateinit fields before this
        // point would throw.
        this.animationView = findViewById<LottieAnimationView>(R.id.animation)
        this.containerLayout = findViewById(R.id.container)
        BannerAdHelper.showBanner(this, this.containerLayout)



        AdSettings.addTestDevice("8eb12bc7-d370-48fc-a9e3-a7faac0e49c8")
        // Logged before the fetch completes, so it shows whatever value AdConstants held before
        // this launch's config arrives.
        Log.v("adId", AdConstants.nativeAdId)

        this.remoteConfig = FirebaseRemoteConfig.getInstance()
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // With a 20 second minimum interval, a relaunch within 20 s of the last fetch is served
        // from cached values instead of the server.
        settingsBuilder.setMinimumFetchIntervalInSeconds(20)
        this.remoteConfig.setConfigSettings(settingsBuilder.build())
        this.remoteConfig.setDefaults(R.xml.ads_config)
        // Passing the activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(this,
            object : OnCompleteListener<Boolean> {
                override fun onComplete(task: Task<Boolean>) {
                    if (task.isSuccessful) {
                        onRemoteConfigFetched()
                    }
                }
            }

        )


        // The topic name is the app's package name.
        FirebaseMessaging.getInstance().subscribeToTopic(packageName)

        // The same file holds the ACCEPT_KEY flag read by the delayed step and the username1 and
        // username2 entries written by the database listener.
        this.preferences = applicationContext.getSharedPreferences("EbrainSol", MODE_PRIVATE)

        this.animationView.setAnimation(R.raw.animation)
        this.animationView.playAnimation()

        startSplashAnimation()


        // Results arrive asynchronously and may land after the screen has already moved on.
        loadUsernamesFromFirebase()


        scheduleUnityAds()


    }


    /**
     * These lifecycle overrides only delegate to super.
     */
    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * super is not called, so the back button is ignored while the splash is showing.
     */
    override fun onBackPressed() {
    }

    fun loadUsernamesFromFirebase() {
        usernames.clear()

        // Replaces the root reference set by the field initializer.
        reference = FirebaseDatabase.getInstance().getReference("goename/username")

        // A value listener fires once with the current data and again on every later change at
        // this path.
        reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                usernames.clear()
                // An empty path gives a null value, and the method returns before touching
                // preferences.
                val hashMap = dataSnapshot.value as HashMap<String, Any>? ?: return

                // HashMap keys have no defined order, so they are taken sorted: the value of the
                // first key name lands in usernames[0], the second in usernames[1].
                for (key in hashMap.keys.sorted()) {
                    // Any value type becomes text through toString; a number 5 stored in the
                    // database becomes "5".
                    val value = hashMap[key].toString()
                    Log.e("DatbaseTag", "fbPost2 == $value")
                    usernames.add(value)
                }

                val sharedPreferencesEditor = getPreferences(this@StartScreen)!!.edit()
                setPreferencesEditor(this@StartScreen, sharedPreferencesEditor)
                // Both of the first two values must exist and be non-empty. For example,
                // {"a":"x","b":""} gives ["x",""], takes the else branch, and keeps the previously
                // saved names.
                if (usernames.size >= 2 && usernames[0] != "" && usernames[1] != "")
                {
                    getPreferencesEditor(this@StartScreen)!!.putString("username1", usernames[0]);
                    getPreferencesEditor(this@StartScreen)!!.putString("username2", usernames[1]);
                    // apply commits the edits to memory at once and writes them to disk in the
                    // background.
                    getPreferencesEditor(this@StartScreen)!!.apply();

                    Log.e("DatbaseTag", "fbPost2 == ${usernames.size}")

                    Log.e("DatbaseTag", "fbPost2 == ${usernames[0]}")
                    Log.e("DatbaseTag", "fbPost2 == ${usernames[1]}")
                }
                else
                {
                    Log.e("DatbaseTag", "Facebook ads Not saved one of then is not enter by admin")
                }
            }

            // Cancellation is ignored, and usernames keeps its last content.
            override fun onCancelled(databaseError: DatabaseError) {
            }
        });
    }
}
