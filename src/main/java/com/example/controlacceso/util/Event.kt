package com.example.controlacceso.util

/**
 * Marker interface for events.
 */
interface Event
