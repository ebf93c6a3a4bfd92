/*
 * Fixed set of operation kinds; reordering or renaming entries changes their ordinal and name
 * values.
 */
package com.example.controlacceso.remote.response

enum class OperacionControlAcceso {
    LOGIN,
    INGRESO,
    SALIDA_MOMENTANEA,
    ACCESO_SINC_IDA,
    ACCESO_SINC_VUELTA,
    LOG_SINC_IDA,
    CONFIGURACION_SINC,
    NOTIFICACION_GSM,
    ACCESO_SINC_INICIAL,
    ACCESO_SINC_FIN,
}
