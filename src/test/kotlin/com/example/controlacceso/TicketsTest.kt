/*
 * Tests ticket checking in MainActivity. Codes arrive as scanner broadcasts under either extra
 * key, or through the manual-entry dialog, and each check waits for the screen's correct or error
 * panel. The cases cover a first entry and its count, a repeated entry, unknown and non-enterable
 * tickets, temporary exits under habilitaciones that allow or refuse re-entry, and an empty manual
 * code.
 */
package com.example.controlacceso

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.example.controlacceso.local.db.Access
import com.example.controlacceso.presenter.activity.MainActivity
import com.example.controlacceso.stubs.SAMPLE_DEVICE
import com.example.controlacceso.util.DW
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class TicketsTest : AppTest() {

    private lateinit var main: MainActivity

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Waits for the screen's answer to [code]: null when correct, else the error's detail. */
    private fun answer(): String? = waitFor {
        // The pair lets a correct answer, whose detail is null, still be a non-null value that
        // ends waitFor; .first then unwraps the detail.
        when {
            main.findViewById<View>(R.id.respuesta_correcto).visibility == View.VISIBLE -> Pair(null, true)
            main.findViewById<View>(R.id.respuesta_error).visibility == View.VISIBLE -> Pair(text(R.id.texto_respuesta_error_detalle), true)
            else -> null
        }
    }.first

    /**
     * key picks the extra the code travels in; the app reads both DW.INTENT_KEY and
     * DW.INTENT_SCAN_DATA, as the repeated scan below shows.
     */
    private fun scan(code: String, key: String = DW.INTENT_KEY): String? {
        app.sendBroadcast(Intent(DW.INTENT_FILTER_SCAN).putExtra(key, code))
        return answer()
    }

    private fun manual(code: String): String? {
        main.findViewById<Button>(R.id.manual_entry).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.findViewById<EditText>(R.id.codigoTxt).setText(code)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // An empty code gets a toast rather than an answer panel, so no panel is awaited.
        return if (code.isEmpty()) null else answer()
    }

    private fun exitMode() = main.findViewById<View>(R.id.radio_button_go_out).performClick()
    private fun entryMode() = main.findViewById<View>(R.id.radio_button_go_in).performClick()

    private fun access(code: String): Access = inBackground { db.accessDao().getAccessByCode(code)!! }

    @Test
    fun scannedTicketEntersOnceAndIsCounted() {
        main = mainActivity()
        assertEquals(null, scan("S-201"))
        assertEquals("Carla Gómez", text(R.id.nombre_beneficiario))
        // A ticket with no row shows a dash.
        assertEquals("-", text(R.id.ticket_fila))
        assertEquals(null, manual("S-202"))
        assertEquals("7", text(R.id.ticket_asiento))
        // The entry counter ends with the number of entries, 2 after S-201 and S-202.
        waitFor { text(R.id.pda_entries).takeIf { it.endsWith(" 2") } }

        // The repeat is refused, and the ticket stays stored locally as INGRESADO, unsynced and
        // stamped with this device's ID.
        assertEquals(app.getString(R.string.ticket_already_in), scan("S-201", DW.INTENT_SCAN_DATA))
        val entered = access("S-201")
        assertEquals("INGRESADO", entered.estado)
        assertFalse(entered.sincronizado)
        assertEquals(SAMPLE_DEVICE, entered.ultimoDispositivo)
        // Three entry attempts each leave an INGRESO log, the refused repeat included.
        val operations = waitFor { inBackground { db.logsDao().getLogs(20) }.map { it.operacion }.takeIf { it.count { op -> op == "INGRESO" } == 3 } }
        assertEquals(3, operations.count { it == "INGRESO" })
    }

    @Test
    fun unknownAndBlockedTicketsAreRefused() {
        main = mainActivity()
        assertEquals(app.getString(R.string.ticket_not_found), scan("X-999"))
        assertEquals(app.getString(R.string.ticket_cannot_enter), scan("S-203"))
        // The refused ticket's state is kept locally as NO_INGRESABLE.
        assertEquals("NO_INGRESABLE", access("S-203").estado)
    }

    @Test
    fun temporaryExitNeedsReentryAllowed() {
        main = mainActivity()
        exitMode()
        // Exit mode refuses a ticket that has not entered.
        assertEquals(app.getString(R.string.ticket_not_in), scan("S-202"))
        entryMode()
        assertEquals(null, scan("S-202"))
        exitMode()
        assertEquals(null, scan("S-202"))
        // After an allowed exit the ticket is stored as SALIDA_MOMENTANEA, and entering again then
        // succeeds.
        waitFor { access("S-202").takeIf { it.estado == "SALIDA_MOMENTANEA" } }
        entryMode()
        assertEquals(null, scan("S-202"))
    }

    @Test
    fun temporaryExitRefusedWithoutReentry() {
        // pick 0 is the first habilitación; there a ticket that has entered is refused a temporary
        // exit with ticket_no_reentry.
        main = mainActivity(pick = 0)
        assertEquals(null, scan("N-101"))
        exitMode()
        assertEquals(app.getString(R.string.ticket_no_reentry), scan("N-101"))
    }

    @Test
    fun emptyManualCodeIsRefused() {
        main = mainActivity()
        manual("")
        assertToast(R.string.fill_all_fields_message)
    }
}
