/*
 * Holds an access error's message, ticket id and error kind under Spanish JSON keys for Gson.
 */
package com.example.controlacceso.local.dtos

import com.google.gson.annotations.SerializedName

data class AccessErrorDTO(
    @SerializedName("mensaje") var message: String,
    @SerializedName("ticketId") var idTicket: Long,
    @SerializedName("tipoErrorAcceso") var kind: String
)
