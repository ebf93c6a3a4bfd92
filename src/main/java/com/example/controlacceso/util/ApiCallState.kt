/*
 * Describes an API call's outcome as a status with optional data and error; the factories set
 * apiError to null in every case.
 */
package com.example.controlacceso.util

import android.util.EventLogTags

data class ApiCallState<out T>(
    val status: Status,
    val data: T?,
    val apiError: EventLogTags.Description?,
    val error: Throwable?
) {

    companion object {
        fun <T> success(data: T?): ApiCallState<T?> {
            return ApiCallState(Status.SUCCESS, data, null, null)
        }

        /**
         * The data argument is kept next to the throwable, so an error state can still carry data.
         */
        fun <T> error(error: Throwable, data: T?): ApiCallState<T?> {
            return ApiCallState(Status.ERROR, data, null, error)
        }

        /**
         * With no argument, data is null.
         */
        fun <T> loading(data: T? = null): ApiCallState<T?> {
            return ApiCallState(Status.LOADING, data, null, null)
        }
    }

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }
}
