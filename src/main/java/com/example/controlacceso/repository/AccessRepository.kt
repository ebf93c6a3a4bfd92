/*
 * Wraps the remote Api and the local AccessdB behind suspend functions for an access-control app.
 * Most network calls follow one pattern: an anonymous CallUtil subclass that returns the response
 * unchanged and turns off cache and fetch-from-db, then build().asLiveData() hands an ApiCallState
 * stream to the caller. The rest of the code reads and writes Access rows on Dispatchers.IO.
 * Synchronization runs in this order: getAllAccess downloads and stores accesses, unsyncedAccesses
 * collects pending ones, syncAccess posts them, and markSyncAccesses records the server's
 * per-ticket errors. The progress LiveData is shared state that only saveToDb writes, during a
 * full reload.
 */
package com.example.controlacceso.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.controlacceso.local.db.Access
import com.example.controlacceso.local.db.AccessdB
import com.example.controlacceso.local.dtos.AccessDTO
import com.example.controlacceso.local.dtos.AccessErrorDTO
import com.example.controlacceso.local.dtos.DeviceDTO
import com.example.controlacceso.remote.Api
import com.example.controlacceso.remote.request.AuthenticateRequest
import com.example.controlacceso.remote.response.HabilitacionControlResponse
import com.example.controlacceso.remote.response.RegistrationDeviceResponse
import com.example.controlacceso.util.ApiCallState
import com.example.controlacceso.util.CallUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class AccessRepository(val api: Api, val db: AccessdB) {
    /**
     * Holds the percentage from 1 to 100 while saveToDb replaces the whole table. Observers see no
     * value until the first full reload runs.
     */
    var progress: MutableLiveData<Int> = MutableLiveData()

    /**
     * Each request URL is built as "$url/...", so url is expected to have no trailing slash here.
     * registerDevice is the one exception.
     */
    suspend fun authenticateApplication(user:String, pass:String, url:String): LiveData<ApiCallState<String>>{
        return (object : CallUtil<String, String>(){
            override suspend fun processResponse(response: String): String {
                return response
            }

            override fun useCache(): Boolean {
                return false
            }

            override suspend fun loadFromDb(): String? {
                TODO("Not yet implemented")
            }

            override fun shouldFetch(data: String?): Boolean {
                return false
            }

            override suspend fun createCallAsync(): Deferred<String> {
                return api.authenticateApplicationAsync(AuthenticateRequest(pass, user), "$url/autorizaciones/aplicaciones")
            }

            override suspend fun saveCallResults(items: String) {

            }

        }).build().asLiveData()
    }
    /**
     * The token from authenticateApplication is sent here as appToken, beside the user's own
     * credentials.
     */
    suspend fun authenticateUser(appToken: String, user: String, pass: String, url: String ): LiveData<ApiCallState<String>>{
        return (object : CallUtil<String, String>(){
            override suspend fun processResponse(response: String): String {
                return response
            }

            override fun useCache(): Boolean {
                return false
            }

            override suspend fun loadFromDb(): String? {
                TODO("Not yet implemented")
            }

            override fun shouldFetch(data: String?): Boolean {
                return false
            }

            override suspend fun createCallAsync(): Deferred<String> {
                return api.authenticateUserAsync(appToken, AuthenticateRequest(pass, user), "$url/autorizaciones/usuarios")
            }

            override suspend fun saveCallResults(items: String) {

            }

        }).build().asLiveData()
    }

    /**
     * The caller supplies the user token, app version and device id, and all of them go to the
     * enablement endpoint.
     */
    suspend fun getHabilitacionControl(userToken: String, version: String, deviceID: String, user: String, url: String): LiveData<ApiCallState<List<HabilitacionControlResponse>>>{
        return (object : CallUtil<List<HabilitacionControlResponse>, List<HabilitacionControlResponse>>(){
            override suspend fun processResponse(response: List<HabilitacionControlResponse>): List<HabilitacionControlResponse> {
                return response
            }

            override fun useCache(): Boolean {
                return false
            }

            override suspend fun loadFromDb(): List<HabilitacionControlResponse>? {
                TODO("Not yet implemented")
            }

            override fun shouldFetch(data: List<HabilitacionControlResponse>?): Boolean {
                return false
            }

            override suspend fun createCallAsync(): Deferred<List<HabilitacionControlResponse>> {
                return api.getHabilitacionesControlAsync("$url/ca/habilitacion-acceso",userToken, user, version, deviceID)
            }

            override suspend fun saveCallResults(items: List<HabilitacionControlResponse>) {

            }

        }).build().asLiveData()
    }

    /**
     * With all = true the table is replaced by data. With all = false the rows are inserted as
     * they come.
     */
    suspend fun saveToDb(all: Boolean, data: List<Access>){
        if(all){
            withContext(Dispatchers.IO){
                // Inside the transaction the delete and the inserts commit together, so a failed
                // insert does not leave the table empty.
                db.runInTransaction {
                    //borrar base de datos
                    db.accessDao().deleteAccess()

                    //insertar accesos
                    data.forEachIndexed { index, it ->
                        progress.postValue((index + 1) * 100 / data.size)
                        // Rows from a full download are flagged as synchronized before they are
                        // stored, so unsyncedAccesses does not return them.
                        it.sincronizado = true
                        db.accessDao().insert(it )
                    }
                }
            }
        }else {
            withContext(Dispatchers.IO){
                // Unlike the full path, this branch keeps each row's sincronizado flag as received
                // and adds no progress updates.
                db.accessDao().insert(data)

            }
        }
    }

    @Deprecated(message = "SE MANTIENE POR REQUERIMIENTO DE LOGIN ACTIVITY")
    suspend fun getAllAccessAsync(userToken: String, habilitacionID: Long, deviceID: String, version: String, url: String, all: Boolean): LiveData<ApiCallState<List<Access>>>{

        return (object : CallUtil<List<Access>, List<Access>>(){
            override suspend fun processResponse(response: List<Access>): List<Access> {
                return response
            }

            override fun useCache(): Boolean {
                return false
            }

            override suspend fun loadFromDb(): List<Access>? {
                TODO("Not yet implemented")
            }

            override fun shouldFetch(data: List<Access>?): Boolean {
                return false
            }

            override suspend fun createCallAsync(): Deferred<List<Access>> {
                return api.getAllAccessAsync("$url/ca/accesos", userToken, version, habilitacionID, deviceID, all)
            }

            override suspend fun saveCallResults(items: List<Access>) {
                // The fetched list is stored through saveToDb with the same all flag, so all =
                // true replaces the whole table.
                saveToDb(all, items)
            }

        }).build().asLiveData()
    }

    /**
     * Fetches accesses and stores them before returning, without the LiveData wrapper.
     */
    suspend fun getAllAccess(userToken: String, qualificationId: Long, deviceID: String, version: String, url: String, all: Boolean): List<Access>? {
        try {
            //llamado a la api

            val data = api.getAllAccess("$url/ca/accesos", userToken, version, qualificationId, deviceID, all)
            //guardar accesos en base de datos
            saveToDb(all, data)

            return data
        }catch (e:Exception){
            // Any exception gives null, whether the fetch or the save threw it. Callers therefore
            // get null even when the download worked but storing it failed.
            return null
        }
    }

    suspend fun syncAccess(
        userToken: String,
        user: String,
        qualificationId: Long,
        deviceID: String,
        accesses: List<Access>,
        version: String,
        url: String
    ): List<AccessErrorDTO>? {
        try{
            // Each Access is converted to an AccessDTO through its Builder before it is posted.
            // The result is the server's list of rejected tickets, which goes to markSyncAccesses.
            // An empty list means no errors, while null means the call itself failed.
            return api.postUnsyncedAccess("$url/ca/accesos", userToken, user, version, qualificationId, deviceID, accesses.map { AccessDTO.Builder(it).build() })
        }catch (e:java.lang.Exception){
            return null
        }
    }

    suspend fun getConfigurationAsync(
        userToken: String,
        deviceID: String,
        url: String
    ): LiveData<ApiCallState<DeviceDTO>>{
        return (object: CallUtil<DeviceDTO, DeviceDTO>(){
            override suspend fun processResponse(response: DeviceDTO): DeviceDTO {
                return response
            }

            override fun useCache(): Boolean {
                return false
            }

            override suspend fun loadFromDb(): DeviceDTO? {
                TODO("Not yet implemented")
            }

            override fun shouldFetch(data: DeviceDTO?): Boolean {
                return false
            }

            override suspend fun createCallAsync(): Deferred<DeviceDTO> {
                return api.getConfigurationAsync("$url/ca/configuracion", userToken, deviceID)
            }

            override suspend fun saveCallResults(items: DeviceDTO) {
            }

        }).build().asLiveData()
    }

    suspend fun registerDevice(idDispositivo: String, registrationId: String, token: String, version: String, url: String): LiveData<ApiCallState<RegistrationDeviceResponse>>{
        return (object: CallUtil<RegistrationDeviceResponse, RegistrationDeviceResponse>(){
            override suspend fun processResponse(response: RegistrationDeviceResponse): RegistrationDeviceResponse {
                return response
            }

            override fun useCache(): Boolean {
                return false
            }

            override suspend fun loadFromDb(): RegistrationDeviceResponse? {
                TODO("Not yet implemented")
            }

            override fun shouldFetch(data: RegistrationDeviceResponse?): Boolean {
                return false
            }

            override suspend fun createCallAsync(): Deferred<RegistrationDeviceResponse> {
                // Here the path is appended with no slash, so url must already end in "/". The
                // other endpoints add the slash themselves.
                return api.registerDeviceAsync(idDispositivo, token, version, registrationId, "${url}v1/accesos/sincronizar")
            }

            override suspend fun saveCallResults(items: RegistrationDeviceResponse) {
            }

        }).build().asLiveData()
    }

    /**
     * Returns null when no stored access matches code, going by the nullable return type.
     */
    suspend fun checkCode(code: String): Access? = withContext(Dispatchers.IO){
        return@withContext db.accessDao().getAccessByCode(code)
    }

    /**
     * Splits the accesses by whether the server reported an error for their ticket, then writes
     * the flag for each ticket.
     */
    suspend fun markSyncAccesses(accesses: List<Access>, errors: List<AccessErrorDTO>): Unit = withContext(Dispatchers.IO){
        val request = mutableListOf<Access>()
        val onlySyncRequest = mutableListOf<Access>()

        accesses.forEach { access ->
            var find = false
            errors.forEach {
                // A match needs a non-null ticketId equal to idTicket.toInt(). Example: for
                // tickets 5, 7 and null and one error with idTicket 7, ticket 7 is marked false,
                // while 5 and the null-ticket access are marked true.
                if(access.ticketId != null && access.ticketId == it.idTicket.toInt())
                    find = true
            }

            if(find)
                request.add(access)
            else{
                // Only successful accesses have their in-memory flag changed. Rejected ones keep
                // whatever value they already had.
                access.sincronizado = true
                onlySyncRequest.add(access)
            }
        }

        // Updates go one ticket at a time, keyed by ticketId. The successful ones are written
        // first, then the rejected ones.
        onlySyncRequest.forEach { db.accessDao().markSynchronized(true, it.ticketId) }


        // Rejected tickets are set back to unsynchronized so that a later unsyncedAccesses call
        // picks them up again.
        request.forEach { db.accessDao().markSynchronized(false, it.ticketId) }
    }

    /**
     * Marks a single access as synchronized by its ticketId, outside any batch.
     */
    suspend fun markSynchronized(access: Access): Unit = withContext(Dispatchers.IO){
        db.accessDao().markSynchronized(true, access.ticketId)
    }

    /**
     * Writes the whole Access entity back through the DAO's update.
     */
    suspend fun updateAccess(access: Access): Unit = withContext(Dispatchers.IO){
        db.accessDao().update(access)
    }

    /**
     * Returns the accesses still waiting to be sent to syncAccess.
     */
    suspend fun unsyncedAccesses(): List<Access> = withContext(Dispatchers.IO){
        return@withContext db.accessDao().unsyncedAccesses()
    }

    /**
     * url is passed to the Api unchanged, with no endpoint path added.
     */
    suspend fun downloadApk(idDispositivo: String, accessToken: String, url: String, context: Context): LiveData<ApiCallState<ResponseBody>> {
        return (object: CallUtil<ResponseBody, ResponseBody>(){
            override suspend fun processResponse(response: ResponseBody): ResponseBody {
                return response
            }

            override fun useCache(): Boolean {
                return false
            }

            override suspend fun loadFromDb(): ResponseBody? {
                TODO("Not yet implemented")
            }

            override fun shouldFetch(data: ResponseBody?): Boolean {
                return false
            }

            override suspend fun createCallAsync(): Deferred<ResponseBody> {
                return api.downloadApkAsync(idDispositivo, accessToken, url)
            }

            override suspend fun saveCallResults(items: ResponseBody) {
            }

        }).build().asLiveData()
    }

    /**
     * The DAO returns a LiveData, so switching to IO only covers obtaining it. Later values arrive
     * through the LiveData itself.
     */
    suspend fun burntEntriesQuantity(qualification: Int, show: Int, device: String): LiveData<Int> = withContext(
        Dispatchers.IO){
        return@withContext db.accessDao().burntEntries(qualification, show, device)
    }

}
