package com.example.controlacceso.viewmodel

import com.example.controlacceso.remote.response.HabilitacionControlResponse
import com.example.controlacceso.util.ApiCallObserver

internal object AccessViewModelHabilitacionObserverClosure2 : () -> ApiCallObserver<List<HabilitacionControlResponse>> {
    override fun invoke() = ApiCallObserver<List<HabilitacionControlResponse>>()
}
