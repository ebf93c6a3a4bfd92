package com.example.controlacceso.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.controlacceso.local.db.Access

internal object AccessViewModelSyncAccessObserverClosure2 : () -> MutableLiveData<List<Access>> {
    override fun invoke() = MutableLiveData<List<Access>>()
}
