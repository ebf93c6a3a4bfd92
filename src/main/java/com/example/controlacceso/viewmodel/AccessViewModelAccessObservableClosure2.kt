package com.example.controlacceso.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.controlacceso.local.dtos.AccessStatus

internal object AccessViewModelAccessObservableClosure2 : () -> MutableLiveData<AccessStatus> {
    override fun invoke() = MutableLiveData<AccessStatus>()
}
