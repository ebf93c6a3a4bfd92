package com.example.controlacceso.viewmodel

import com.example.controlacceso.local.dtos.DeviceDTO
import com.example.controlacceso.util.ApiCallObserver

internal object AccessViewModelGetConfigurationObserverClosure2 : () -> ApiCallObserver<DeviceDTO> {
    override fun invoke() = ApiCallObserver<DeviceDTO>()
}
