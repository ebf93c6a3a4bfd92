package com.example.controlacceso.util

/**
 * Shared default values and numeric settings.
 */
object VALUES {
    const val DEFAULT_INT_VALUE = 0
    const val NO_NUMBER_TEXT = "-"
    /**
     * Regex that matches any character other than an ASCII letter, a digit or an underscore.
     */
    const val CLEAR_CHARACTERS_PATTERNS = "[^A-Za-z_0-9]"
    const val ALPHA_VALUE_SEAT = 70
    const val ALPHA_VALUE_BOX = 255
    const val DEFAULT_DELAY_SYNCHRONIZATION = 30
    /**
     * Converts seconds to milliseconds, e.g. the 30-second default delay becomes 30000.
     */
    const val SECOND_TO_MILLISECONDS_MULTIPLIER = 1000
    const val LONG_DEFAULT_VALUE = 0L
}
