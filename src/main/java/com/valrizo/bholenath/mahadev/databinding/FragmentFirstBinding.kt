/*
 * Looks up the fragment_first views once; assigning filelist rebinds the RecyclerView through
 * BindAdapters at once, using the current click listener.
 */
package com.valrizo.bholenath.mahadev.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.valrizo.bholenath.mahadev.BindAdapters
import com.valrizo.bholenath.mahadev.R
import com.valrizo.bholenath.mahadev.adapter.ClickListener

/**
 * Written by hand in place of the data-binding class of fragment_first.xml, whose RecyclerView binds
 * bind:filelist and bind:click.
 */
class FragmentFirstBinding private constructor(val root: View) {

    /**
     * Each lookup uses !!, so a layout missing one of these ids fails when the binding is built.
     */
    val adView: AdView = root.findViewById(R.id.adView)!!
    val txtnodat: TextView = root.findViewById(R.id.txtnodat)!!
    private val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!
    var clicklistner: ClickListener? = null
    var filelist: List<String>? = null
        set(value) {
            field = value
            // clicklistner must be set before filelist, or this !! throws after the field is
            // already stored.
            BindAdapters.bindFileList(recyclerView, value, clicklistner!!)
        }

    companion object {
        /**
         * Always inflates unattached and adds the view itself, so container must be non-null when
         * attachToParent is true.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = FragmentFirstBinding(
            inflater.inflate(R.layout.fragment_first, container, false).also { if (attachToParent) container!!.addView(it) }
        )
    }
}
