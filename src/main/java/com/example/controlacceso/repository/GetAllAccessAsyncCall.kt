/*
 * Fetches Access records from the /ca/accesos path under url and stores each one locally with
 * sincronizado set to true. When all is true, the table is cleared and refilled in one transaction
 * while a percentage is posted to repository.progress. Otherwise records are inserted without
 * deleting anything and without posting progress.
 */
package com.example.controlacceso.repository

import com.example.controlacceso.local.db.Access
import com.example.controlacceso.util.CallUtil

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAllAccessAsyncCall(
    private val all: Boolean,
    private val repository: AccessRepository,
    private val url: String,
    private val userToken: String,
    private val version: String,
    private val habilitacionID: Long,
    private val deviceID: String
) : CallUtil<List<Access>, List<Access>>() {

    override suspend fun processResponse(response: List<Access>): List<Access> = response

    override suspend fun loadFromDb(): List<Access> {
        throw NotImplementedError()
    }

    override fun shouldFetch(data: List<Access>?): Boolean = false

    override suspend fun saveCallResults(items: List<Access>) {
        if (all) {
            var indicador = 0
            withContext(Dispatchers.IO) {
                // The transaction makes the delete and every insert succeed or fail together, so
                // an exception leaves the old rows in place.
                repository.db.runInTransaction {
                    repository.db.accessDao().deleteAccess()
                    // Progress is an integer percent: with 3 items it posts 33, 66 and 100. An
                    // empty list posts nothing, so the division never uses a zero size.
                    items.forEach { access: Access ->
                        indicador++
                        repository.progress.postValue(
                            (indicador * 100) / items.size
                        )
                        access.sincronizado = true
                        repository.db.accessDao().insert(access)
                    }
                }
            }
        } else {
            withContext(Dispatchers.IO) {
                items.forEach { access: Access ->
                    access.sincronizado = true
                    repository.db.accessDao().insert(access)
                }
            }
        }
    }

    override fun useCache(): Boolean = false

    override suspend fun createCallAsync(): Deferred<List<Access>> =
        repository.api.getAllAccessAsync(
            "$url/ca/accesos",
            userToken, version,
            habilitacionID,
            deviceID,
            all
        )
}
