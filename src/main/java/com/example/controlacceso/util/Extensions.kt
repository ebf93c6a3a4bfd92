/*
 * Small helpers for view visibility, reading EditText content, wrapping strings as Editable and
 * formatting dates with fixed US-locale patterns. getRawText reads a whole raw resource as text
 * and closes the reader afterwards.
 */
package com.example.controlacceso.util

import android.content.res.Resources
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val DD_MM_YYYY_HH_MM = "dd/MM/yyyy HH:mm"
const val YY_MM_DD_HH_MM_SS = "yyyy-MM-dd'T'HH:mm:ss"

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE //Not visible and It doesn't take space
}

fun View.hide() {
    this.visibility = View.INVISIBLE //Invisible But It takes space
}

fun EditText.vacia() = text.isEmpty()

fun EditText.txtString() = text.toString()

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

fun TextView.clear() {
    this.text = ""
}

/**
 * The receiver is treated as epoch milliseconds, and a new formatter is built on each call, so the
 * default time zone applies.
 */
fun Long.toDateFormat(pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(this)

fun String.toNormalFormat(): String {
    val formatInput: DateFormat = SimpleDateFormat(YY_MM_DD_HH_MM_SS, Locale.US)
    val formatOutput: DateFormat = SimpleDateFormat(DD_MM_YYYY_HH_MM, Locale.US)
    // Throws ParseException when the string does not begin in the input pattern. The output
    // reorders day, month and year and drops the seconds.
    val date: Date = formatInput.parse(this)!!
    return formatOutput.format(date)
}

@Throws(IOException::class)
fun Resources.getRawText(file: Int): String = openRawResource(file)
    .bufferedReader()
    .use { it.readText() }
