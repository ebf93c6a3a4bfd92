/*
 * Handles Firebase Cloud Messaging callbacks for the app. Each new token is sent to the backend
 * together with the device id, user token, app version and security URL. Each incoming message
 * whose data map is not null starts DeviceService, so a push refreshes the stored sync delays.
 */
package com.example.controlacceso.services

import android.annotation.SuppressLint
import android.util.Log
import com.example.controlacceso.util.SessionManager
import com.example.controlacceso.viewmodel.AccessViewModel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.jetbrains.anko.startService
import org.koin.android.ext.android.inject

/**
 * Payload key whose value is only logged.
 */
const val DATA_MESSAGE = "message"
class RegistrationService : FirebaseMessagingService() {

    private val TAG = "MyGcmListenerService"
    private val viewModel: AccessViewModel by inject()
    private val sessionManager: SessionManager by inject()

    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // DeviceService is started for an empty data map too. Only the logging depends on the map
        // having entries.
        if (remoteMessage.data != null) {
            if (!remoteMessage.data.isNullOrEmpty()) {
                val message = remoteMessage.data[DATA_MESSAGE]
                Log.i(TAG, "From: ${remoteMessage.from}")
                Log.i(TAG, "Message: $message")
            }
            // Started with no extras, because DeviceService ignores its intent and reads
            // everything it needs from the session.
            startService<DeviceService>()
        }
        super.onMessageReceived(remoteMessage)
    }

    /**
     * Registration results are not observed here, so a failed call goes unnoticed by this service.
     */
    private fun sendRegistrationToServer(token: String) {
        @SuppressLint("HardwareIds")
        val id = sessionManager.getDeviceId(this)

        viewModel.registerDevice(
            id,
            token,
            sessionManager.getUserToken(),
            sessionManager.getVersion(this),
            sessionManager.makeUrlSecurity()
        )
    }
}
