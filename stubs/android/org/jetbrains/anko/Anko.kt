// Stand-in for Anko (org.jetbrains.anko), which no registry serves: only the Intent and toast
// helpers this app calls, doing what their callers expect of them.
package org.jetbrains.anko

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.Toast

/**
 * Takes no extras, unlike Anko's vararg Pair params.
 */
inline fun <reified T : Any> Context.intentFor(): Intent = Intent(this, T::class.java)

inline fun <reified T : Activity> Context.startActivity() = startActivity(intentFor<T>())

inline fun <reified T : Service> Context.startService(): ComponentName? = startService(intentFor<T>())

fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.toast(message: Int): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
