/*
 * Id and name pair, nested as the funcion field of HabilitacionControlResponse.
 */
package com.example.controlacceso.remote.response

data class Funcion(
    val id: Int,
    val nombre: String
)
