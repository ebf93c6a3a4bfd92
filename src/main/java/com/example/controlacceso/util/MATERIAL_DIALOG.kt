/*
 * Holds the corner radius constant, a Float, for material-style dialogs.
 */
package com.example.controlacceso.util

object MATERIAL_DIALOG{

    const val CORNER_RADIUS: Float = 6.0F
}
