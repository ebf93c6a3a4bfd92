/*
 * Exposes one LiveData whose values come from whichever source was last passed to build, so
 * observers of observable keep a single subscription while the source behind it is swapped.
 */
package com.example.controlacceso.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Observer<T> {

    private val _mediatorPolicy = MediatorLiveData<T>()
    var policySource : LiveData<T> = MutableLiveData()

    val observable: LiveData<T>
        get() = _mediatorPolicy

    fun build(scope: CoroutineScope, action: LiveData<T>) {
        // Runs on the main dispatcher because MediatorLiveData source changes and setValue must
        // happen on the main thread.
        scope.launch(Dispatchers.Main) {
            // Detach the previous source before attaching the new one
            _mediatorPolicy.removeSource(policySource)
            withContext((Dispatchers.IO)) {
                policySource = action
            }
            _mediatorPolicy.addSource(policySource) {
                _mediatorPolicy.value = it
            }

        }
    }

}
