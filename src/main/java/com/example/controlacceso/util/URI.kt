/*
 * Holds a scan result key, a file provider suffix and the APK MIME type.
 */
package com.example.controlacceso.util

object URI{
    const val SCANNED_KEY = "scannedResult"
    const val FILE_PROVIDER = ".fileprovider"
    const val DATE_TYPE = "application/vnd.android.package-archive"
}
