/*
 * Intent action and extra key strings used to receive and read scanner broadcasts.
 */
package com.example.controlacceso.util

object DW {
    const val INTENT_SOURCE = "com.symbol.datawedge.source"
    const val INTENT_KEY = "com.symbol.datawedge.data_string"
    const val INTENT_FILTER_SCAN = "com.scanner.broadcast"
    const val INTENT_SCAN_DATA = "data"
}
