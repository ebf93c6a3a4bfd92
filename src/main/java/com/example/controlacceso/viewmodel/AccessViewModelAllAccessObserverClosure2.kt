package com.example.controlacceso.viewmodel

import com.example.controlacceso.local.db.Access
import com.example.controlacceso.util.ApiCallObserver

internal object AccessViewModelAllAccessObserverClosure2 : () -> ApiCallObserver<List<Access>> {
    override fun invoke() = ApiCallObserver<List<Access>>()
}
