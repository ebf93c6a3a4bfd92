/*
 * Credential pair sent as the request body of both authentication endpoints.
 */
package com.example.controlacceso.remote.request

data class AuthenticateRequest(
    val password: String,
    val usuario: String,
)
