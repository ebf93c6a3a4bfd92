/*
 * Tests the login flow. It covers where Splash goes and what a successful login stores in the
 * session, preferences and database. It also covers how empty fields, a missing server, a wrong
 * password, a user without habilitaciones and a repeated login are handled.
 */
package com.example.controlacceso

import com.example.controlacceso.presenter.activity.LoginActivity
import com.example.controlacceso.presenter.activity.MainActivity
import com.example.controlacceso.presenter.activity.Splash
import com.example.controlacceso.remote.response.OperacionControlAcceso
import com.example.controlacceso.stubs.SAMPLE_DEVICE
import com.example.controlacceso.util.CAPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {


    @Test
    fun splashOpensLoginWhenNobodyIsLoggedIn() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun logInDownloadsTheChosenHabilitacionAndOpensMain() {
        // Set on the backend before login, so the value can only reach the preferences through the
        // download.
        backend.devices[SAMPLE_DEVICE] = backend.devices[SAMPLE_DEVICE]!!.copy(idRegistro = "registro-9")
        val login = logIn(pick = 1)
        assertEquals(MainActivity::class.java.name, startedActivity(login))

        // pick 1 is the second habilitación listed; the backend's data make it id 12, labelled
        // Puerta 1, with three tickets.
        assertEquals(12, session.getControlQualification()!!.id)
        assertEquals("Puerta 1", session.getDeviceLabel())
        assertEquals("registro-9", GlobalContext.get().get<CAPreferences>().getString(session.REGISTRATION_ID))
        assertEquals(30, session.getDelayAccess())
        assertEquals("ONLINE", session.getConnectionMode())
        assertEquals(3, session.getAccessQuantity())
        val codes = inBackground { db.accessDao().getAccess().map { it.codigoIngreso } }
        assertEquals(listOf("S-201", "S-202", "S-203"), codes.sorted())
        // The initial-sync log entry may be written after MainActivity is requested, so it is
        // polled; its habilitacionControlId holds the id as text.
        val initial = waitFor { inBackground { db.logsDao().getLogs(20) }.firstOrNull { it.operacion == OperacionControlAcceso.ACCESO_SINC_INICIAL.name } }
        assertEquals("12", initial.habilitacionControlId)

        // With the session now stored, Splash goes straight to MainActivity.
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyFieldAndMissingServerAreRefusedBeforeAnyCall() {
        logIn(password = "", pick = null)
        assertToast(R.string.fill_all_fields_message)
        // With the server setting blanked, the second attempt has valid fields and fails on the
        // server check instead.
        org.koin.core.context.GlobalContext.get().get<com.example.controlacceso.util.CAPreferences>().tickantelIp = ""
        logIn(pick = null)
        assertToast(R.string.login_no_tickantel_port_defined)
    }

    @Test
    fun wrongPasswordIsNotAuthorised() {
        val login = logIn(password = "mala", pick = null)
        assertToast(R.string.no_autorizado)
        assertFalse(session.isUserLogedIn())
        // No screen was requested after the refusal.
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun userWithoutHabilitacionesIsLoggedOut() {
        // A user the backend accepts but who has no habilitaciones; the app must leave no session
        // behind.
        backend.users["nadie"] = "clave3"
        logIn(user = "nadie", password = "clave3", pick = null)
        assertToast(R.string.no_habilitaciones)
        assertFalse(session.isUserLogedIn())
    }

    @Test
    fun earlierInitialLoadSkipsTheDownload() {
        val first = logIn(pick = 1)
        startedActivity(first)
        // The server's tickets for habilitación 12 are emptied after the first login, so three
        // local tickets after the second login show the download was not run again.
        backend.habilitacion(12).accesses.clear()
        val again = logIn(pick = 1)
        assertEquals(MainActivity::class.java.name, startedActivity(again))
        assertTrue(inBackground { db.accessDao().getAccess() }.size == 3)
    }
}
