/*
 * Bundles Access records with a forzado flag and a habilitacionControlId value.
 */
package com.example.controlacceso.remote.response

import com.example.controlacceso.local.db.Access

open class SicronizarResponse (
    val acces: List<Access>,
    val forzado: Boolean,
    val habilitacionControlId: Int
)
