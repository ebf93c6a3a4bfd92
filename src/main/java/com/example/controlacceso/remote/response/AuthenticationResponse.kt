/*
 * Holds the authentication reply; habilitacionesControl is the only field with a default, so
 * building it without that field gives an empty list.
 */
package com.example.controlacceso.remote.response

data class AuthenticationResponse(
    val habilitacionesControl: List<HabilitacionesControl> = arrayListOf(),
    val id: Int,
    val idDispositivo: String,
    val idRegistration: String,
    val label: String,
    val modoConexion: String,
    val segSincAccesos: Int,
    val segSincLog: Int,
    val token: String,
    val ultimaSincronizacion: Long,
    val usaCamara: Boolean
)
