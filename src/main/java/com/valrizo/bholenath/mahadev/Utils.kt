package com.valrizo.bholenath.mahadev

import android.content.Context
import android.net.ConnectivityManager

object Utils {

    fun checkForInternet(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as offline.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Strips only one bracket at each end: "[a, b]" gives "a, b".
     */
    fun removeArrayBrace(list: String): String = list.removePrefix("[").removeSuffix("]")

    // Removing a trailing "mp3" and then its "." before adding ".mp3" back leaves exactly one
    // extension, e.g. "om.mp3" becomes "om.mp3" again.
    fun mp3Name(name: String) = name.removeSuffix("mp3").removeSuffix(".") + ".mp3"
}
