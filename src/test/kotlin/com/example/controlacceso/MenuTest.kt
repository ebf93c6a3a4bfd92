/*
 * Tests the toolbar menu. The accesses, data-mode and configuration screens must show the values
 * of the current session, and the server setting must be editable from configuration. Logout must
 * ask for confirmation, and with nobody logged in the session items and rows must be hidden. open
 * clicks a menu item and then launches the activity that click requested, so each screen is a
 * separate activity built from the recorded intent.
 */
package com.example.controlacceso

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.example.controlacceso.presenter.activity.LoginActivity
import com.example.controlacceso.presenter.activity.MainActivity
import com.example.controlacceso.util.CAPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MenuTest : AppTest() {

    private fun open(from: Activity, item: Int): Activity {
        shadowOf(from).clickMenuItem(item)
        return launch(shadowOf(from).nextStartedActivity)
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * The most recent dialog shown anywhere in the app, cast to MaterialDialog; each call looks it
     * up again.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    @Test
    fun menuScreensShowThisSession() {
        val main = mainActivity()
        val accesos = open(main, R.id.action_accesos)
        // Three tickets were downloaded for the habilitación that mainActivity picked.
        assertEquals("3", text(accesos, R.id.cantidad_accesos))

        val modo = open(main, R.id.action_modo_datos)
        assertEquals("ONLINE", text(modo, R.id.connection_mode_txt))
        // Both delays come from the device settings on the backend, 30 s for accesses and 60 s for
        // logs, formatted through the quantity_seconds string.
        assertEquals(app.getString(R.string.quantity_seconds, "30"), text(modo, R.id.access_every))
        assertEquals(app.getString(R.string.quantity_seconds, "60"), text(modo, R.id.logs_every))

        val configuracion = open(main, R.id.action_configuration)
        assertEquals("Puerta 1", text(configuracion, R.id.etiqueta_value))
        assertEquals("Concierto de verano", text(configuracion, R.id.funcion_value))
        assertEquals("10/12/2026 18:00", text(configuracion, R.id.date_desde_value))
        assertEquals("operador", text(configuracion, R.id.usuario_value))
        // The connection row shows the current server setting, here the backend's host.
        assertEquals(backend.host, text(configuracion, R.id.connection_data))
        configuracion.findViewById<View>(R.id.connection_data).performClick()
        dialog().findViewById<EditText>(R.id.tickantel_port).setText("localhost:8080")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        // Saving in the dialog writes the preference at once and refreshes the row; the new value
        // does not have to point at a running server.
        assertEquals("localhost:8080", GlobalContext.get().get<CAPreferences>().tickantelIp)
        assertEquals("localhost:8080", text(configuracion, R.id.connection_data))
    }

    @Test
    fun logoutAsksFirstAndCancelKeepsTheSession() {
        val main = mainActivity()
        shadowOf(main).clickMenuItem(R.id.action_logout)
        // Cancelling the confirmation keeps the session; only the positive button logs out and
        // requests LoginActivity.
        dialog().getActionButton(WhichButton.NEGATIVE).performClick()
        assertTrue(session.isUserLogedIn())
        shadowOf(main).clickMenuItem(R.id.action_logout)
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        assertFalse(session.isUserLogedIn())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedOutHidesSessionItemsAndRows() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The toolbar menu is polled until all four items exist, since it may be built after setup
        // returns.
        val menu = waitFor { login.findViewById<Toolbar>(R.id.toolbar).menu.takeIf { it.size() == 4 } }
        assertFalse(menu.findItem(R.id.action_accesos).isVisible)
        assertFalse(menu.findItem(R.id.action_logout).isVisible)
        // Configuration opens from the login screen too, without the label and habilitación rows
        // but still with the server row.
        val configuracion = open(login, R.id.action_configuration)
        assertEquals(View.GONE, configuracion.findViewById<View>(R.id.layout_etiqueta).visibility)
        assertEquals(View.GONE, configuracion.findViewById<View>(R.id.layout_habilitacion).visibility)
        assertEquals(backend.host, text(configuracion, R.id.connection_data))
    }
}
