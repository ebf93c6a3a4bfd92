/*
 * Forwards log-writing requests and an initial-load check from the UI to LogsRepository, running
 * each repository call in its own viewModelScope coroutine. Callers return at once, and the save
 * methods give back no result; only existInitialLoading reports back, through initialLoadObserver.
 */
package com.example.controlacceso.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.controlacceso.local.db.Access
import com.example.controlacceso.repository.LogsRepository
import com.example.controlacceso.util.Observer
import kotlinx.coroutines.launch

class LogsViewModel(var logsRepository: LogsRepository) : ViewModel() {


    fun saveLogOperationAccess( accessDto: Access?, operacion: String, habilitacionControlId: String, usuario: String, deviceId: String, modoConexion: String, ) {
        // Fire-and-forget: viewModelScope is cancelled when the ViewModel is cleared, so a write
        // still suspended at that moment is abandoned.
        viewModelScope.launch {
            logsRepository.saveLogOperationAccess(accessDto, operacion, habilitacionControlId, usuario, deviceId, modoConexion)
        }
    }

    fun saveLogOperationError( mensaje: String, tipoError: String, operacion: String, habilitacionControlId: String, usuario: String, deviceId: String, modoConexion: String, ) {
        viewModelScope.launch {
            logsRepository.saveLogOperationError(mensaje, tipoError, operacion, habilitacionControlId, usuario, deviceId, modoConexion)
        }
    }

    fun saveLogOperationAccessError( accessDto: Access?, mensaje: String, operacion: String, tipoError: String, habilitacionControlId: String, usuario: String, deviceId: String, modoConexion: String, ) {
        viewModelScope.launch {
            logsRepository.saveLogOperationAccessError(accessDto, mensaje, operacion, tipoError, habilitacionControlId, usuario, deviceId, modoConexion)
        }
    }

    fun saveLogInitialSynchronization( operacion: String, cantidad: Int, habilitacionControlId: String, usuario: String, deviceId: String, modoConexion: String, ) {
        viewModelScope.launch {
            logsRepository.saveLogInitialSynchronization(operacion, cantidad, habilitacionControlId, usuario, deviceId, modoConexion)
        }
    }

    //region Observables
    val initialLoadObserver by lazy { Observer<Int>() }

    /**
     * The repository result goes to initialLoadObserver.build together with the launching
     * coroutine scope, so callers read the outcome from the observer rather than from a return
     * value.
     */
    fun existInitialLoading(habilitacion:String) {
        viewModelScope.launch {
            initialLoadObserver.build(this,logsRepository.existInitialLoading(habilitacion))
        }
    }

}
