/*
 * Shows each name as one text row and reports taps to the ClickListener by adapter position.
 */
package com.valrizo.bholenath.mahadev.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FileAdapter(private val list: List<String>, private val click: ClickListener) :
    RecyclerView.Adapter<FileAdapter.Holder>() {

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = list[position]
        /**
         * The position is read at click time, so it follows later moves; it can be
         * RecyclerView.NO_POSITION while the row is being removed.
         */
        holder.name.setOnClickListener { click.onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount() = list.size
}
