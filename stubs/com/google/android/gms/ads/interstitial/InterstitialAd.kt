// Stand-in for the Google Mobile Ads SDK's interstitial: no ad server here, so every load ends without fill.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(interstitialAd: InterstitialAd)

    abstract fun onAdFailedToLoad(adError: LoadAdError)
}

class InterstitialAd private constructor() {
    fun show(activity: Activity) {}

    companion object {
        /**
         * Unlike the SDK, calls back synchronously.
         */
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            callback.onAdFailedToLoad(LoadAdError())
    }
}
