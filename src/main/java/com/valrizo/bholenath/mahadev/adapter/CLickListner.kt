package com.valrizo.bholenath.mahadev.adapter

interface CLickListner {
    fun OnItemClickListener(pos: Int)
}
