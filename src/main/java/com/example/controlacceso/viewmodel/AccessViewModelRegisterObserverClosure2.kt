package com.example.controlacceso.viewmodel

import com.example.controlacceso.remote.response.RegistrationDeviceResponse
import com.example.controlacceso.util.ApiCallObserver

internal object AccessViewModelRegisterObserverClosure2 : () -> ApiCallObserver<RegistrationDeviceResponse> {
    override fun invoke() = ApiCallObserver<RegistrationDeviceResponse>()
}
