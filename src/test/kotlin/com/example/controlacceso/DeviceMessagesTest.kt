/*
 * Checks that a new push token reaches the backend under this device's ID. It also checks that
 * push messages start DeviceService, which loads the sync delays the backend gives the device into
 * the session.
 */
package com.example.controlacceso

import android.content.Intent
import com.example.controlacceso.services.DeviceService
import com.example.controlacceso.services.RegistrationService
import com.example.controlacceso.stubs.SAMPLE_DEVICE
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DeviceMessagesTest : AppTest() {

    @Test
    fun newTokenIsRegisteredAndAMessageReloadsTheDelays() {
        mainActivity()
        // Robolectric creates the service so that its messaging callbacks can be called directly.
        val registration = Robolectric.buildService(RegistrationService::class.java).create().get()
        registration.onNewToken("push-token-1")
        assertEquals("push-token-1", waitFor { backend.registrations[SAMPLE_DEVICE] })

        // The new delays are set only on the backend, so the session can reach 15 and 45 only by
        // downloading them.
        backend.devices[SAMPLE_DEVICE] = backend.devices[SAMPLE_DEVICE]!!.copy(segundosSicronizacionAccesos = 15, segundosSicronizacionLog = 45)
        registration.onMessageReceived(RemoteMessage.Builder("device").addData("message", "configuracion").build())
        // Robolectric records started services without running them, so the service is built and
        // started by hand from the recorded intent.
        val started: Intent = shadowOf(app).nextStartedService
        assertEquals(DeviceService::class.java.name, started.component!!.className)
        Robolectric.buildService(DeviceService::class.java, started).create().startCommand(0, 1)
        waitFor { session.takeIf { it.getDelayAccess() == 15 && it.getDelayLogs() == 45 } }

        // a message whose data has no 'message' entry starts the service too
        registration.onMessageReceived(RemoteMessage.Builder("device").addData("tipo", "configuracion").build())
        assertEquals(DeviceService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
