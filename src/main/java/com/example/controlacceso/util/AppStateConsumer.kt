/*
 * Receives foreground and background transitions; consumerId returns a string identifier.
 */
package com.example.controlacceso.util

interface AppStateConsumer {
    fun movedToForeground()
    fun movedToBackground()
    fun consumerId(): String
}
