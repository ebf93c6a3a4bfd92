/*
 * Bundles a description, date-time bounds kept as unparsed strings, a nested Funcion and a
 * SectoresHabilitado list.
 */
package com.example.controlacceso.remote.response

data class HabilitacionControlResponse(
    val descripcion: String,
    val fechaHoraDesde: String,
    val fechaHoraHasta: String,
    val fechaHoraFuncion: String,
    val funcion: Funcion,
    val id: Int,
    val permiteReingreso: Boolean,
    val sectoresHabilitados: List<SectoresHabilitado>
)
