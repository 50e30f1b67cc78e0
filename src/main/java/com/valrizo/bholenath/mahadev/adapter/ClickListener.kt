/*
 * Lets the list adapter report which row position was tapped.
 */
package com.valrizo.bholenath.mahadev.adapter

interface ClickListener {
    fun onItemClick(pos: Int)
}
