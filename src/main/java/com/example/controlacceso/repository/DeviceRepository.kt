/*
 * Fetches one device record from the remote API and exposes the outcome as LiveData of an
 * ApiCallState. An anonymous CallUtil is configured to pass the network response through
 * untouched, save nothing, never fetch for stored data and not use a cache. Only createCallAsync
 * carries the request parameters, which the object captures from the enclosing call.
 */
package com.example.controlacceso.repository

import androidx.lifecycle.LiveData
import com.example.controlacceso.local.dtos.DeviceDTO
import com.example.controlacceso.remote.Api
import com.example.controlacceso.util.ApiCallState
import com.example.controlacceso.util.CallUtil
import kotlinx.coroutines.Deferred

class DeviceRepository (
    val api: Api,
) {
    /**
     * baseUrl must end in a slash, because the devices path is appended directly after it.
     */
    suspend fun getDevice(idDispositivo: String, token: String, version: String, baseUrl: String):LiveData<ApiCallState<DeviceDTO>> {
        val callUtil = object : CallUtil<DeviceDTO, DeviceDTO>(){
            // Identity mapping: the DTO from the API is also the result type, so no conversion
            // happens.
            override suspend fun processResponse(response: DeviceDTO): DeviceDTO {
                return response
            }

            override suspend fun saveCallResults(items: DeviceDTO) {
            }

            override fun shouldFetch(data: DeviceDTO?): Boolean {
                return false
            }

            override fun useCache(): Boolean {
                return false
            }

            override suspend fun loadFromDb(): DeviceDTO {
                TODO()
            }

            override suspend fun createCallAsync(): Deferred<DeviceDTO> {
                return api.getDeviceAsync(idDispositivo, token, version, "${baseUrl}v1/dispositivos")
            }

        }
        // Each call builds a new CallUtil, so nothing is shared between device requests.
        return callUtil.build().asLiveData()
    }
}
