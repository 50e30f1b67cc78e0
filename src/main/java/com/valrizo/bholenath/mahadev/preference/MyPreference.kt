/*
 * Holds one SharedPreferences handle, set by init, and writes string values into it.
 */
package com.valrizo.bholenath.mahadev.preference

import android.content.Context
import android.content.SharedPreferences
import com.valrizo.bholenath.mahadev.Constants

object MyPreference {

    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences(Constants.PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    fun setBeanValue(key: String, value: String) {
        // apply updates memory at once and saves to disk in the background.
        preferences.edit().putString(key, value).apply()
    }
}
