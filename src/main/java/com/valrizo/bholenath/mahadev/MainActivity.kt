/*
 * Sets up preferences and a non-cancelable loading dialog, then inflates the main layout; its
 * companion holds the file name list, chosen index, a counter and an optional interstitial that
 * the screens share.
 */
package com.valrizo.bholenath.mahadev

import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.valrizo.bholenath.mahadev.preference.MyPreference

class MainActivity : FragmentActivity() {

    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any MyPreference.setBeanValue call, which reads the lateinit
        // preferences.
        MyPreference.init(this)
        progressDialog = ProgressDialog(this)
        progressDialog?.setTitle(getString(R.string.loading))
        progressDialog?.setCancelable(false)
        setContentView(R.layout.activity_main)
    }

    companion object {
        var mInterstitialAd: InterstitialAd? = null
        var FILELIST = ArrayList<String>()
        var RINGCOUNTER = 0
        var DISPLAYCOUNTER = 0
    }
}
