/*
 * Pairs an integer id with a name; equality compares both fields.
 */
package com.example.controlacceso.remote.response

data class SectoresHabilitado(
    val id: Int,
    val nombre: String
)
