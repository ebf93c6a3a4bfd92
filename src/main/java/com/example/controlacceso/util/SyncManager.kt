/*
 * Schedules SyncWorker as named unique periodic work that runs every five minutes and only while a
 * network connection is available. The REPLACE policy means another call to initSync swaps out the
 * existing schedule rather than adding a second one. WorkManager raises periods below its
 * 15-minute minimum up to that minimum.
 */
package com.example.controlacceso.util

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class SyncManager(private val context: Context) {

    private val uniqueTag = SyncManager::class.java.name
    private val syncDelay: Long = 5

    fun initSync() {

        val constraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request =
            PeriodicWorkRequest.Builder(SyncWorker::class.java, syncDelay, TimeUnit.MINUTES)
                .setConstraints(constraint)
                .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                uniqueTag,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )

    }

    /**
     * Cancels all WorkManager work for the app, not only the job enqueued under uniqueTag.
     */
    fun cancelSync(context: Context) {
        WorkManager.getInstance(context).cancelAllWork()
    }

}
