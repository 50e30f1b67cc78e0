/*
 * Data binding adapter: when a layout sets filelist, and optionally click, it gives the
 * RecyclerView a vertical LinearLayoutManager and a FileAdapter built from the names and the
 * listener.
 */
package com.valrizo.bholenath.mahadev

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrizo.bholenath.mahadev.adapter.ClickListener
import com.valrizo.bholenath.mahadev.adapter.FileAdapter

class BindAdapters {
    companion object {
        @JvmStatic
        @BindingAdapter(value = ["bind:filelist", "bind:click"], requireAll = false)
        fun bindFileList(view: RecyclerView, list: List<String>?, click:ClickListener) {
            // A null list leaves the RecyclerView as it was; each non-null list replaces both the
            // layout manager and the adapter.
            if (list != null) {
                view.layoutManager = LinearLayoutManager(view.context)
                view.isNestedScrollingEnabled = false
                view.adapter = FileAdapter(list,click)
            }
        }
    }
}
