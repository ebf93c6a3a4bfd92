/*
 * Declares the Retrofit HTTP endpoints for authentication, device registration and configuration,
 * control habilitations, APK download, log upload and access sync. No annotation carries a path;
 * each method takes its full target through @Url, so callers pick the address per request. Methods
 * returning Deferred need a coroutine call adapter on the Retrofit builder and are awaited, while
 * suspend methods are called directly from a coroutine. Tokens and device identifiers travel in
 * headers whose names differ between endpoints, so each name must match exactly.
 */
package com.example.controlacceso.remote

import com.example.controlacceso.local.db.Access
import com.example.controlacceso.local.db.LogDto
import com.example.controlacceso.local.dtos.AccessDTO
import com.example.controlacceso.local.dtos.AccessErrorDTO
import com.example.controlacceso.local.dtos.DeviceDTO
import com.example.controlacceso.remote.request.AuthenticateRequest
import com.example.controlacceso.remote.response.HabilitacionControlResponse
import com.example.controlacceso.remote.response.RegistrationDeviceResponse

import kotlinx.coroutines.Deferred

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface Api {
    @POST
    fun authenticateApplicationAsync(
        @Body json: AuthenticateRequest,
        @Url url: String
    ): Deferred<String>

    /**
     * Sends the same credential body as authenticateApplicationAsync, but also passes appToken in
     * the access_token header.
     */
    @POST
    fun authenticateUserAsync(
        @Header("access_token") appToken: String,
        @Body json: AuthenticateRequest,
        @Url url: String
    ): Deferred<String>

    @GET
    fun getDeviceAsync(
        @Header("Authorization") idDispositivo: String,
        @Header("ca-header") ca_header: String,
        @Header("Version") version: String,
        @Url url: String
    ): Deferred<DeviceDTO>

    @GET
    fun getHabilitacionesControlAsync(
        @Url url: String,
        @Header("access_token") appToken: String,
        @Header("usuario") user: String,
        @Header("version-apk") version: String,
        @Query("dispositivoId") deviceId: String
    ): Deferred<List<HabilitacionControlResponse>>

    @FormUrlEncoded
    @POST
    fun registerDeviceAsync(
        @Header("Authorization") idDispositivo: String,
        @Header("ca-header") ca_header: String,
        @Header("Version") version: String,
        @Field("registrationId") registrationId: String,
        @Url url: String
    ): Deferred<RegistrationDeviceResponse>

    @GET
    fun downloadApkAsync(
        @Header("dispositivoId") idDispositivo: String,
        @Header("access_token") userToken: String,
        @Url url: String
    ): Deferred<ResponseBody>

    /**
     * Returns Response<Void>, so a non-2xx status does not throw and the caller must check the
     * status code itself.
     */
    @POST
    suspend fun synchronizeLogsAsync(
        @Header("Authorization") idDispositivo: String,
        @Header("Version") version: String,
        @Header("access_token") token: String,
        @Body json: List<LogDto>,
        @Url url: String
    ): Response<Void>

    @GET
    fun getConfigurationAsync(
        @Url url: String,
        @Header("access_token") userToken: String,
        @Query("dispositivoId") deviceId: String
    ): Deferred<DeviceDTO>

    /**
     * Returns the parsed body directly, so a non-2xx status throws HttpException in the calling
     * coroutine.
     */
    @POST
    suspend fun postUnsyncedAccess(
        @Url url: String,
        @Header("access_token") userToken: String,
        @Header("usuario") user: String,
        @Header("version-apk") version: String,
        @Query("habilitacionControlId") habilitacionControlId: Long,
        @Query("dispositivoId") deviceId: String,
        @Body json: List<AccessDTO>
    ): List<AccessErrorDTO>


    @Deprecated("SE MANTIENE POR REQUERIMIENTO DE LOGIN ACTIVITY")
    @GET
    fun getAllAccessAsync(
        @Url url: String,
        @Header("access_token") userToken: String,
        @Header("version-apk") version: String,
        @Query("habilitacionControlId") habilitacionControlId: Long,
        @Query("dispositivoId") deviceId: String,
        @Query("todos") all: Boolean
    ): Deferred<List<Access>>

    @GET
    suspend fun getAllAccess(
        @Url url: String,
        @Header("access_token") userToken: String,
        @Header("version-apk") version: String,
        @Query("habilitacionControlId") habilitacionControlId: Long,
        @Query("dispositivoId") deviceId: String,
        @Query("todos") all: Boolean
    ): List<Access>
}
