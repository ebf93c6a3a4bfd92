/*
 * Exposes one LiveData that forwards whichever ApiCallState source was last passed to build. On
 * the main thread, build detaches the previous source, stores the new one, then attaches it so
 * each of its emissions becomes the mediator's value.
 */
package com.example.controlacceso.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApiCallObserver<T> {

    private val _mediatorPolicy = MediatorLiveData<ApiCallState<T?>>()
    val observable: LiveData<ApiCallState<T?>>
        get() = _mediatorPolicy

    private var policySource: LiveData<out ApiCallState<T?>> = MutableLiveData()

    fun build(scope: CoroutineScope, action: LiveData<out ApiCallState<T?>>) {
        scope.launch(Dispatchers.Main) {
            // Detaching first keeps only one source attached, so an older call's later emissions
            // stop reaching observers.
            _mediatorPolicy.removeSource(policySource)
            withContext(Dispatchers.IO) {
                policySource = action
            }
            _mediatorPolicy.addSource(policySource) {
                _mediatorPolicy.value = it
            }
        }
    }

}
