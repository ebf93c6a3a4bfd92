// Stand-in for Groupie's kotlin-android-extensions module (com.xwray.groupie.kotlinandroidextensions):
// an item whose view holder is a plain GroupieViewHolder over the inflated item view.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View

/**
 * Not a LayoutContainer, unlike Groupie's.
 */
open class GroupieViewHolder(itemView: View) : com.xwray.groupie.GroupieViewHolder(itemView)

abstract class Item : com.xwray.groupie.Item<GroupieViewHolder>() {
    override fun createViewHolder(itemView: View): GroupieViewHolder = GroupieViewHolder(itemView)
}
