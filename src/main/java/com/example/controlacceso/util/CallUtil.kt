/*
 * Loads data cache-first, then from the network, and publishes each stage as an ApiCallState
 * through one LiveData. build posts loading on the main thread. It then launches a coroutine in
 * the caller's context under a supervisor job. If caching is on and the database returns data,
 * that data is posted as success and the network refresh runs without a new loading state.
 * Otherwise fetchFromNetwork posts loading itself. fetchFromNetwork awaits the subclass's deferred
 * call, converts the response and saves it. It then posts either the reloaded database data or the
 * fresh data. Any exception becomes an error state, which carries database data only when
 * notifying with the cache on. Subclasses supply the abstract hooks, and observers read the states
 * through asLiveData.
 */
package com.example.controlacceso.util

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CallUtil<ResultType, RequestType> {

    private val result = MutableLiveData<ApiCallState<ResultType?>>()
    private val supervisorJob: CompletableJob = SupervisorJob()

    suspend fun build(): CallUtil<ResultType, RequestType> {

        withContext(Dispatchers.Main) {
            result.value = ApiCallState.loading(null)
        }

        // Serve cached data first (if any), then refresh from the network in the background
        CoroutineScope(coroutineContext).launch(supervisorJob) {
            if (useCache()) {
                val dbResult: ResultType? = loadFromDb()
                if (dbResult != null) {
                    Log.d(CallUtil::class.java.name, "Return data from local database")
                    setValue(ApiCallState.success(dbResult))
                    // Passing false keeps the cached success on screen: no loading state is
                    // posted, and the final success or error carries the network data or null
                    // instead of reloading the database.
                    fetchFromNetwork(false)
                } else {
                    fetchFromNetwork()
                }
            } else {
                fetchFromNetwork()
            }
        }

        return this
    }

    private suspend fun fetchFromNetwork(notify: Boolean = true) {

        try {

            Log.d(CallUtil::class.java.name, "Fetch data from network")

            if (notify) setValue(ApiCallState.loading())
            // Fetch latest data from remote
            val apiResponse = createCallAsync().await()
            Log.i(CallUtil::class.java.name, "Data fetched from network")
            // Parse API response
            val data = processResponse(apiResponse)
            // Save results into local database
            saveCallResults(data)


            if (notify && useCache()) {
                val dbResult: ResultType? = loadFromDb()
                setValue(ApiCallState.success(dbResult))
            } else setValue(ApiCallState.success(data))

        }catch (e: Exception) {
            if (notify && useCache()) {
                val dbResult: ResultType? = loadFromDb()
                setValue(ApiCallState.error(e, dbResult))
            } else {
                setValue(ApiCallState.error(e, null))
            }

            Log.e("CallUtil", "An error happened: $e")
        }

    }

    fun asLiveData() = result as LiveData<ApiCallState<ResultType>>

    private fun setValue(newValue: ApiCallState<out ResultType?>) {
        Log.d(CallUtil::class.java.name, "Resource: $newValue")
        // Posts only when the new state is not equal to the current value. Because postValue
        // delivers later on the main thread, result.value can still hold an older state while a
        // post is pending.
        if (result.value != newValue)
            result.postValue(newValue as ApiCallState<ResultType>)
    }

    @Throws(IOException::class)
    protected abstract suspend fun saveCallResults(items: ResultType)

    protected abstract fun shouldFetch(data: ResultType?): Boolean

    protected abstract suspend fun loadFromDb(): ResultType?

    protected abstract suspend fun createCallAsync(): Deferred<RequestType>

    protected abstract suspend fun processResponse(response: RequestType): ResultType

    protected abstract fun useCache(): Boolean
}
