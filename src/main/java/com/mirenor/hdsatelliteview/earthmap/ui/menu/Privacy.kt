/*
 * Consent screen. Accept proceeds only when the checkbox is ticked: it then stores an acceptance
 * value in shared preferences, starts MainActivity and finishes itself. An unticked Accept does
 * nothing. Tapping the visitPP text opens the privacy policy page in a browser.
 */
package com.mirenor.hdsatelliteview.earthmap.ui.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.mirenor.hdsatelliteview.earthmap.R
import com.mirenor.hdsatelliteview.earthmap.application.BaseActivity

class Privacy : BaseActivity(), View.OnClickListener {

    private lateinit var checkBox: CheckBox

    private lateinit var privacyLayout: LinearLayout
    private lateinit var acceptButton: Button

    private val cachedViews = HashMap<Int, View?>()

    /**
     * A lookup that finds nothing is stored as null, and a null entry reads as a miss, so such ids
     * are searched again on every call.
     */
    fun findCachedView(resId: Int): View? {
        var view = cachedViews[resId]
        if (view == null) {
            view = findViewById(resId)
            cachedViews[resId] = view
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        val prefs = applicationContext.getSharedPreferences("EbrainSol", Context.MODE_PRIVATE)
        // The editor is created here, but values are written and applied only inside the accept
        // listener.
        val editor = prefs.edit()
        checkBox = findViewById(R.id.chack)
        checkBox.setOnClickListener(this)

        privacyLayout = findViewById(R.id.priv)

        acceptButton = findViewById(R.id.accecpt)


        (findCachedView(R.id.visitPP) as TextView).setOnClickListener(this)

        acceptButton.setOnClickListener {
            if (checkBox.isChecked) {
                editor.putInt("is_user_accept", 1)
                editor.apply()
                val intent = Intent(this@Privacy, MainActivity::class.java)
                startActivity(intent)
                finish()
            }


        }

    }

    override fun onAdLoaded(adObject: Any?) {
    }

    override fun onClick(view: View?) {
        // Both the checkbox and visitPP send clicks here. Only visitPP acts, so a checkbox click
        // just toggles its state.
        if (view!!.id ==R.id.visitPP){
            try {

                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/privacy-policy.html"))
                startActivity(browserIntent)


            } catch (e: Exception) {
                // Reached, for example, when no installed app can handle the URL and startActivity
                // throws.
                e.printStackTrace()
            }

        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun getCheckBox(): CheckBox {
        return checkBox
    }

}
