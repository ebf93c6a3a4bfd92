/*
 * Downloads a file through repository.api.downloadApkAsync and writes the response body into the
 * app's external files directory through the CallUtil hooks. Every call goes to the network,
 * because shouldFetch always returns true and useCache returns false. loadFromDb throws, so
 * nothing is read from the database.
 */
package com.example.controlacceso.repository

import android.content.Context

import com.example.controlacceso.util.CallUtil

import java.io.File

import kotlinx.coroutines.Deferred

import okhttp3.ResponseBody

import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink

class DownloadApkCall(
    private val context: Context,
    private val repository: AccessRepository,
    private val idDispositivo: String,
    private val accessToken: String,
    private val url: String
) : CallUtil<ResponseBody, ResponseBody>() {

    override suspend fun processResponse(response: ResponseBody): ResponseBody = response

    override suspend fun loadFromDb(): ResponseBody {
        throw NotImplementedError()
    }

    override fun shouldFetch(data: ResponseBody?): Boolean = true

    override suspend fun saveCallResults(items: ResponseBody) {
        val folder: File? = context.getExternalFilesDir(null)
        val fileApkDeDocuments = File(folder, "TA_Control_Acceso.apk")
        // Opening the sink creates or truncates TA_Control_Acceso.apk. If getExternalFilesDir
        // returned null, File(null, name) resolves the bare name against the working directory.
        val sink: BufferedSink = fileApkDeDocuments.sink().buffer()

        val source: BufferedSource = items.source()
        try {
            sink.writeAll(source)
        } finally {
            sink.close()
            source.close()
        }
    }

    override fun useCache(): Boolean = false

    override suspend fun createCallAsync(): Deferred<ResponseBody> {
        return repository.api.downloadApkAsync(idDispositivo, accessToken, url)
    }
}
