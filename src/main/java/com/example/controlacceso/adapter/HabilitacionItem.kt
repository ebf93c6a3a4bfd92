/*
 * Shows one entry in a Groupie list: the bound row displays a single formatted line and reports
 * taps to a callback with the row's position.
 */
package com.example.controlacceso.adapter

import android.view.View
import android.widget.TextView
import com.example.controlacceso.R
import com.example.controlacceso.util.hide
import com.example.controlacceso.util.toNormalFormat
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class HabilitacionItem(var name:String, var value:String, var date:String, var onclick:(position:Int)->Unit): Item() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val itemView = viewHolder.itemView
        // Name, value and the converted date all go into one format string, so the format string
        // must accept three arguments in that order.
        itemView.findViewById<TextView>(R.id.name).text=String.format(itemView.resources.getString(R.string.habilitacion_name), name, value, date.toNormalFormat())
        itemView.findViewById<TextView>(R.id.value).hide()
        // The position captured here is the one passed to this bind call.
        itemView.setOnClickListener { onclick(position) }
    }

    override fun getLayout(): Int {
        return R.layout.habilitacionitem
    }
}
