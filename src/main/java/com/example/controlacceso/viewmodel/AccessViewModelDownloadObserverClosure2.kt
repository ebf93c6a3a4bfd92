package com.example.controlacceso.viewmodel

import com.example.controlacceso.util.ApiCallObserver
import okhttp3.ResponseBody

internal object AccessViewModelDownloadObserverClosure2 : () -> ApiCallObserver<ResponseBody> {
    override fun invoke() = ApiCallObserver<ResponseBody>()
}
