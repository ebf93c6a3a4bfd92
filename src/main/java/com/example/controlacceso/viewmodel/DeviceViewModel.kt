/*
 * Fetches a device record for the UI: getDevice starts a coroutine in viewModelScope, asks
 * DeviceRepository for the device, then hands the result and that scope to deviceObserver, which
 * callers read.
 */
package com.example.controlacceso.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.controlacceso.local.dtos.DeviceDTO
import com.example.controlacceso.repository.DeviceRepository
import com.example.controlacceso.util.ApiCallObserver
import kotlinx.coroutines.launch

class DeviceViewModel(val deviceRepository: DeviceRepository) : ViewModel() {

    /**
     * Created on first access, then reused by every getDevice call, so repeated requests all
     * report through this one observer.
     */
    val deviceObserver: ApiCallObserver<DeviceDTO> by lazy { ApiCallObserver<DeviceDTO>() }

    fun getDevice(idDispositivo: String, token: String, version: String, url: String) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared.
        viewModelScope.launch {
            deviceObserver.build(
                    this,
                    deviceRepository.getDevice(idDispositivo, token, version, url)
            )
        }
    }
}
