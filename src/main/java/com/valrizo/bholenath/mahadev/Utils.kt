package com.valrizo.bholenath.mahadev

import android.content.Context
import android.net.ConnectivityManager

object Utils {

    fun checkForInternet(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun removeArrayBrace(list: String): String = list.removePrefix("[").removeSuffix("]")
}
