/*
 * Lists six access states in declaration order, which fixes their ordinal values.
 */
package com.example.controlacceso.remote.request

enum class AccessState {
    NO_INGRESABLE,
    ESPERA_PAGO,
    ESPERA_EXPEDICION,
    NO_INGRESADO,
    INGRESADO,
    SALIDA_MOMENTANEA,
}
