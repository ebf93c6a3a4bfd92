package com.example.controlacceso.repository

import com.example.controlacceso.local.db.Access

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
Marca como sincronizado los accesos a todos los accesos de la respuesta del controller
 */
suspend fun AccessRepository.saveToDb(items: List<Access>) {
    withContext(Dispatchers.IO) {
        items.forEach {
            // The flag is set on the caller's own objects before insert, so they stay changed
            // afterwards.
            it.sincronizado = true
            db.accessDao().insert(it)
        }
    }
}
