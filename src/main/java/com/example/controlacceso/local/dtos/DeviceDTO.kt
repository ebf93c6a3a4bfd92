/*
 * Holds one device's ids, label, access and log sync intervals, last sync text and camera flag.
 */
package com.example.controlacceso.local.dtos

data class DeviceDTO(
    val id: Int,
    val idDispositivo: String,
    val idRegistro: String?,
    val etiqueta: String?,
    val segundosSicronizacionAccesos: Int,
    val segundosSicronizacionLog: Int,
    val ultimaSincronizacion: String,
    val usaCamara: Boolean)
