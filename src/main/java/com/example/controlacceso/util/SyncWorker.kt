/*
 * Uploads a batch of stored logs in the background and deletes that batch locally only after the
 * upload reports success. Each run reads the logs and gathers the device id, token and version
 * from the session manager before sending them.
 */
package com.example.controlacceso.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.controlacceso.repository.LogsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SyncWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context.applicationContext, params), KoinComponent {

    private val logRepo: LogsRepository by inject()

    private val sessionManager: SessionManager by inject()

    //Maximum number of logs synchronized per run
    private val logLimit = 20

    //Function starting the synchronization
    override suspend fun doWork(): Result {
        // Runs on the IO dispatcher. Returning early from this block on an empty batch still ends
        // the run as a success.
        withContext(Dispatchers.IO) {

            val logs = logRepo.getLogs(logLimit) //Get first logs

            //If no logs quit process
            if (logs.isEmpty()) return@withContext

            //Get deviceId
            val deviceId = sessionManager.getDeviceId(applicationContext)
            val userToken = sessionManager.getUserToken()
            val version = sessionManager.getVersion(applicationContext)

            val isSuccess = logRepo.synchronizeLogs(
                deviceId,
                userToken,
                version,
                logs
            )

            // On failure the logs stay stored, so a later run sends them again.
            if(isSuccess){
                logRepo.deleteLogs(logs)
            }
        }

        return Result.success()
    }
}
