package com.example.controlacceso.viewmodel

import com.example.controlacceso.util.ApiCallObserver

internal object AccessViewModelAuthenticateUserObserverClosure2 : () -> ApiCallObserver<String> {
    override fun invoke() = ApiCallObserver<String>()
}
