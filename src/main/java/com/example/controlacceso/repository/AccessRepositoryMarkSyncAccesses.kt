package com.example.controlacceso.repository

import com.example.controlacceso.local.db.Access
import com.example.controlacceso.local.dtos.AccessErrorDTO

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
Marca como sincronizados a todos los accesos que no estan entre los errores
 */
suspend fun AccessRepository.markSyncAccesses(errors: List<AccessErrorDTO>?, body: List<Access>) {
    withContext(Dispatchers.IO) {
        // A null errors list marks nothing, but an empty one marks every access in body as
        // synchronized.
        errors?.let { ErrorList ->
            body.filter { access ->
                ErrorList.find { it.idTicket.toInt() == access.ticketId } == null
            }.forEach{
                markSynchronized(it)
            }
        }
    }
}
