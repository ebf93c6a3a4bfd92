/*
 * Immutable data holder for a place's name, address, city, contact details and notes; imagen and
 * mapa are typed Any.
 */
package com.example.controlacceso.remote.response

data class Lugar(
    val ciudad: String,
    val comentarios: String,
    val comoLlegarOmnibus: String,
    val correoElectronico: String,
    val direccion: String,
    val id: Int,
    val imagen: Any,
    val mapa: Any,
    val nombre: String,
    val sitioWeb: String,
    val telefonos: String
)
