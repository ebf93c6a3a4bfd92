package com.example.controlacceso.viewmodel

import com.example.controlacceso.local.dtos.AccessStatus
import com.example.controlacceso.remote.response.ReadingMode
import kotlinx.coroutines.CoroutineScope

// Looks up the scanned code and publishes the resulting access status.
internal class AccessViewModelCheckCodeClosure(
        private val mode: ReadingMode,
        private val code: String,
        private val model: AccessViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val access = model.accessRepository.checkCode(code)
        val status = AccessStatus(mode, code, access)
        model.accessObservable.value = status
    }
}
