/*
 * Wraps the optional list of doses found under the Doses key.
 */
package com.example.controlacceso.local.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Vaccination(
    @Json(name = "Doses") val doses: List<Dose>? = null
)
