/*
 * Immutable holder for one show record from a remote response, with value equality and copy from
 * the data class.
 */
package com.example.controlacceso.remote.response

/**
 * Fields typed Any or List<Any> carry no fixed shape, so callers must cast them before use.
 */
data class Espectaculo(
    val banner: Boolean,
    val canalesDePago: Any,
    val cantidadFuncionesHabilitadas: Int,
    val descripcion: String,
    val descripcion_mini: Any,
    val destacado: Boolean,
    val fechaFuncion: Any,
    val fechaHoraFin: Long,
    val fechaHoraInicio: Long,
    val formasDePago: Any,
    val funciones: List<Any>,
    val id: Int,
    val imagen: String,
    val lugar: Any,
    val lugarProxFuncion: Any,
    val nombre: String,
    val textoDestacado: Any,
    val ventaAbonosHabilitada: Any
)
