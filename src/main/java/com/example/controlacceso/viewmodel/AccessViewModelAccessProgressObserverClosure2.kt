package com.example.controlacceso.viewmodel

import com.example.controlacceso.util.Observer

internal object AccessViewModelAccessProgressObserverClosure2 : () -> Observer<Int> {
    override fun invoke() = Observer<Int>()
}
