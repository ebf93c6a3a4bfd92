/*
 * Asks the backend for this device's record on every start command and saves the two sync delays
 * it returns into the session. The request carries the device id, user token, app version and the
 * session's security URL. The reply arrives through the view model's observable, which is watched
 * with the service as lifecycle owner. Only a SUCCESS result changes stored values, and every
 * other status leaves the previous delays in place.
 */
package com.example.controlacceso.services

import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.LifecycleService
import com.example.controlacceso.util.ApiCallState
import com.example.controlacceso.util.SessionManager
import com.example.controlacceso.viewmodel.DeviceViewModel
import org.koin.android.ext.android.inject

/**
 * Servicio encargado de actualizar la informacion de configuracion del dispositivo
 * (Tiempo de espera para la sincronizacion de los logs, y tiempo de espera para la sincronizacion de los accesos).
 */
class DeviceService: LifecycleService() {

    private val deviceViewModel: DeviceViewModel by inject()
    private val sessionManager: SessionManager by inject()

    @SuppressLint("HardwareIds")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val id = sessionManager.getDeviceId(this)

        deviceViewModel.getDevice(
            id,
            sessionManager.getUserToken(),
            sessionManager.getVersion(this),
            sessionManager.makeUrlSecurity()
        )
        // Each start command adds a new observer, so the older ones tied to this service are
        // removed first. Without this, repeated starts would stack observers and write the delays
        // several times per result.
        deviceViewModel.deviceObserver.observable.removeObservers(this)
        deviceViewModel.deviceObserver.observable.observe(this){
            when(it.status){
                ApiCallState.Status.SUCCESS -> {
                    // A SUCCESS result is treated as always carrying data, and both delays are
                    // read from that same response object.
                    sessionManager.setDelayLogs(it.data!!.segundosSicronizacionLog)
                    sessionManager.setDelayAccess(it.data!!.segundosSicronizacionAccesos)
                }
                else -> {
                    // Nada
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }
}
