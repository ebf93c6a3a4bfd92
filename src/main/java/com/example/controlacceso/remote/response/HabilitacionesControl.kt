/*
 * Immutable data holder grouping a description, a function with its date, hour and place, a Long
 * time window, two flags and a sector list.
 */
package com.example.controlacceso.remote.response

/**
 * codigo and identificador are typed Any, so callers must check their runtime type before using
 * them.
 */
data class HabilitacionesControl(
    val codigo: Any,
    val descripcion: String,
    val fechaFuncion: String,
    val fechaHoraDesde: Long,
    val fechaHoraHasta: Long,
    val funcion: Funcion,
    val horaFuncion: String,
    val id: Int,
    val identificador: Any,
    val lugarFuncion: String,
    val permiteReingreso: Boolean,
    val sectoresHabilitados: List<SectoresHabilitado>,
    val solicitaConfirmacion: Boolean
)
