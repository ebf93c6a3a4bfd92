package com.example.controlacceso.viewmodel

import com.example.controlacceso.util.ApiCallObserver

internal object AccessViewModelAuthenticateApkObserverClosure2 : () -> ApiCallObserver<String> {
    override fun invoke() = ApiCallObserver<String>()
}
