/*
 * Exposes the repository's authentication, qualification, access-list, configuration,
 * registration, APK-download and code-check calls to the UI as observable results. Most public
 * methods launch a coroutine in viewModelScope and pass that scope and the repository result to an
 * observer's build, so the work is tied to this view model's lifetime. synchronize is the
 * multi-step path: it reads unsynced accesses, uploads and marks them in syncUpAccess, fetches the
 * access list again and publishes it on syncAccessObserver. Session values such as token, user
 * name, device id and URLs are read from sessionManager at the moment each call starts.
 */
package com.example.controlacceso.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.controlacceso.R
import com.example.controlacceso.local.db.Access
import com.example.controlacceso.local.dtos.AccessStatus
import com.example.controlacceso.local.dtos.DeviceDTO
import com.example.controlacceso.remote.response.HabilitacionControlResponse
import com.example.controlacceso.remote.response.OperacionControlAcceso
import com.example.controlacceso.remote.response.ReadingMode
import com.example.controlacceso.remote.response.RegistrationDeviceResponse
import com.example.controlacceso.repository.AccessRepository
import com.example.controlacceso.repository.DownloadApkCall
import com.example.controlacceso.repository.GetAllAccessAsyncCall
import com.example.controlacceso.repository.LogsRepository
import com.example.controlacceso.repository.markSyncAccesses
import com.example.controlacceso.util.ApiCallObserver
import com.example.controlacceso.util.Observer
import com.example.controlacceso.util.SessionManager
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class AccessViewModel(
    private val accessRepository: AccessRepository,
    private val logRepository: LogsRepository,
    private val sessionManager: SessionManager,
) : ViewModel() {

    /**
     * Each observer is created lazily on first read, and the same instance is shared by the method
     * that fills it and the UI code that watches it.
     */
    val authenticateApkObserver: ApiCallObserver<String> by lazy { ApiCallObserver<String>() }
    val authenticateUserObserver: ApiCallObserver<String> by lazy { ApiCallObserver<String>() }
    val habilitacionObserver: ApiCallObserver<List<HabilitacionControlResponse>> by lazy { ApiCallObserver<List<HabilitacionControlResponse>>() }
    val allAccessObserver: ApiCallObserver<List<Access>> by lazy { ApiCallObserver<List<Access>>() }
    val syncAccessObserver: MutableLiveData<List<Access>> by lazy { MutableLiveData<List<Access>>() }
    val getConfigurationObserver: ApiCallObserver<DeviceDTO> by lazy { ApiCallObserver<DeviceDTO>() }
    /**
     * Private, so results of registerDevice cannot be read from outside this class.
     */
    private val registerObserver: ApiCallObserver<RegistrationDeviceResponse> by lazy { ApiCallObserver<RegistrationDeviceResponse>() }
    val accessObservable: MutableLiveData<AccessStatus> by lazy { MutableLiveData<AccessStatus>() }
    val downloadObserver: ApiCallObserver<ResponseBody> by lazy { ApiCallObserver<ResponseBody>() }
    val accessProgressObserver: Observer<Int> by lazy { Observer<Int>() }
    val pdaEntries: Observer<Int> by lazy { Observer<Int>() }


    /**
     * Autenticar APK
     */
    fun authenticateApplication(user: String, pass: String, url: String) {
        // Runs on viewModelScope, which uses the main dispatcher, so the observer is built on the
        // main thread.
        viewModelScope.launch {
            authenticateApkObserver.build(
                this,
                accessRepository.authenticateApplication(user, pass, url)
            )
        }
    }

    /**
     * Autenticar Usuario
     */
    fun authenticateUser(appToken: String, user: String, pass: String, url: String) {
        viewModelScope.launch {
            authenticateUserObserver.build(
                this,
                accessRepository.authenticateUser(appToken, user, pass, url)
            )
        }
    }

    /**
     * Se obtiene todas las Habilitaciones de control.
     */
    fun getHabilitacionControl(userToken: String, version: String, deviceID: String, user: String, url: String) {
        viewModelScope.launch {
            habilitacionObserver.build(
                this,
                accessRepository.getHabilitacionControl(userToken, version, deviceID, user, url)
            )
        }
    }

    /**
     * Se obtienen todos los accesos.
     */
    fun getAllAccess(
        userToken: String,
        habilitacionID: Long,
        version: String,
        deviceID: String,
        url: String,
        all: Boolean
    ) {
        viewModelScope.launch {
            // The all flag and the call arguments are handed to GetAllAccessAsyncCall, whose built
            // result is turned into LiveData before it reaches the observer.
            allAccessObserver.build(
                this,
                GetAllAccessAsyncCall(all, accessRepository, url, userToken, version, habilitacionID, deviceID).build().asLiveData()
            )
        }
    }

    /**
     * Steps run in a fixed order: upload and mark the pending accesses, fetch the list again, log
     * both counts, then publish. Marking right after the upload keeps the next synchronize call
     * from reading the same accesses as unsynced.
     */
    private suspend fun syncUpAccess(
        context: Context,
        token: String,
        uuid: String,
        version: String,
        idHabilitacion: Long,
        deviceId: String,
        access: List<Access>,
        accessUrl: String,
    ) {
        //Envío los accesos que no sincronizaron e inmediatamente los marco en la bbdd
        if (access.isNotEmpty()) {
            // The returned list is passed to markSyncAccesses together with the full sent list, so
            // marking can tell the two apart.
            val listSyncAccessError =
                accessRepository.syncAccess(token, uuid, idHabilitacion, deviceId, access, version, accessUrl)
            accessRepository.markSyncAccesses(listSyncAccessError, access)
        }

        // Traemos nuevamente los accesos cantidad y esos son los accesos sincronizados
        val listAccess =
            getNotForcedAccess(token, idHabilitacion, deviceId, version, sessionManager.makeUrlAccesos(), false)

        // With nothing sent and nothing fetched (null or empty), the list is published without
        // writing a log entry.
        if (access.isEmpty() && (listAccess.isNullOrEmpty())) {
            syncAccessObserver.value = listAccess
            return
        }

        // The log text gets the sent and fetched counts, e.g. 3 uploaded and 10 fetched gives 3
        // and 10. A missing qualification id is logged as an empty string.
        logRepository.saveLogGeneral(
            String.format(
                context.getString(R.string.send_access_message, access.size, (listAccess?.size))
            ),
            false,
            OperacionControlAcceso.ACCESO_SINC_IDA.name,
            sessionManager.getControlQualification()?.id?.toString() ?: "",
            sessionManager.getUserName(),
            sessionManager.getDeviceId(context),
            sessionManager.getConnectionMode(),
            ""
        )
        // Assigned through value, which is allowed here because viewModelScope runs on the main
        // thread. A null fetch result is published as null when accesses were sent.
        syncAccessObserver.value = listAccess


    }

    /**
     * Se obtienen todos los accesos.
     */
    internal suspend fun getNotForcedAccess(
        userToken: String,
        habilitacionID: Long,
        deviceID: String,
        version: String,
        url: String,
        all: Boolean
    ): List<Access>? {
        // Returns the repository result unchanged, including null, and launches no coroutine, so
        // callers must already be in a coroutine.
        return accessRepository.getAllAccess(userToken, habilitacionID, deviceID, version, url, all)
    }

    /**
     * Se obtienen las configuraciones.
     */

    fun getConfigurations(userToken: String, deviceID: String, url: String) {
        viewModelScope.launch {
            getConfigurationObserver.build(
                this,
                accessRepository.getConfigurationAsync(userToken, deviceID, url)
            )
        }
    }

    /**
     * Se manda los dispositivos registrado.
     */
    fun registerDevice(idDispositivo: String, registrationId: String, ca_header: String, version: String, url: String) {
        viewModelScope.launch {
            registerObserver.build(
                this,
                accessRepository.registerDevice(idDispositivo, registrationId, ca_header, version, url)
            )
        }
    }


    // Looks up the scanned code and publishes the resulting access status.
    fun checkCode(mode: ReadingMode, code: String) {
        // The repository result is wrapped with the reading mode and the scanned code, so
        // observers know which scan and mode produced each status.
        viewModelScope.launch {
            val access = accessRepository.checkCode(code)
            val status = AccessStatus(mode, code, access)
            accessObservable.value = status
        }
    }

    fun markAsBurn(access: Access) {
        // The update is launched without waiting for it, and no observer is told when it
        // completes.
        viewModelScope.launch { accessRepository.updateAccess(access) } // Actualizamos el acceso
    }

    fun synchronize(ctx: Context) {
        viewModelScope.launch {
            // Only accesses the repository reports as unsynced are sent. If there is no control
            // qualification, 0L is used as the id.
            val accesses = accessRepository.unsyncedAccesses()
            syncUpAccess(
                ctx,
                sessionManager.getUserToken(),
                sessionManager.getUserName(),
                sessionManager.getVersion(ctx),
                sessionManager.getControlQualification()?.id?.toLong() ?: 0L,
                sessionManager.getDeviceId(ctx),
                accesses,
                sessionManager.makeUrlAccesos()
            )
        }
    }

    fun downloadApk(idDispositivo: String, accessToken: String, url: String, context: Context) {
        // DownloadApkCall gets the context and repository, and its built result is exposed as
        // LiveData on downloadObserver.
        viewModelScope.launch { downloadObserver.build(this, DownloadApkCall(context, accessRepository, idDispositivo, accessToken, url).build().asLiveData()) }
    }

    fun progress() {
        // Connects accessProgressObserver to the repository's progress source for as long as
        // viewModelScope is active.
        viewModelScope.launch { accessProgressObserver.build(this, accessRepository.progress) }
    }

    fun queryBurntEntries(qualification: Int?, show: Int?, device: String?) {
        viewModelScope.launch {
            // Null arguments become 0, 0 and an empty string before the count query, so the
            // repository never gets nulls.
            pdaEntries.build(this, accessRepository.burntEntriesQuantity(qualification ?: 0, show ?: 0, device ?: ""))
        }
    }

}
