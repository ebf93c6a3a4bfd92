/*
 * Records operation logs in the local database and sends batches of them to the server. Every
 * public save method fills a fixed pattern of fields and hands the rest to saveLogFull, which
 * stamps the current time and inserts one LogDto on the IO dispatcher. The variants differ only in
 * which fields are set from an Access record, which carry an error flag and type, and what goes
 * into mensaje and demora. Fields a variant does not use are stored as EMPTY, except tipoerror,
 * which stays null outside the error variants. A caller reads rows with getLogs, posts them with
 * synchronizeLogs and removes them with deleteLogs, and these are separate calls.
 */
package com.example.controlacceso.repository

import androidx.lifecycle.LiveData
import com.example.controlacceso.local.db.Access
import com.example.controlacceso.local.db.AccessdB
import com.example.controlacceso.local.db.LogDto
import com.example.controlacceso.remote.Api
import com.example.controlacceso.remote.response.OperacionControlAcceso
import com.example.controlacceso.util.CAPreferences
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogsRepository (
    private val api: Api,
    private val db: AccessdB,
    private val prefs: CAPreferences,
) {

    /**
     * Single point where log rows are built and inserted, so every column mapping lives here.
     */
    private suspend fun saveLogFull(
        ticketId: String,
        codigoExpedicion: String,
        error: Boolean,
        mensaje: String,
        tipoerror: String? = null,
        demora: String,
        operacion: String,
        estadoAcceso: String,
        habilitacionControlId: String,
        usuario: String,
        deviceId: String,
        modoConexion: String
    ) {
        // A new formatter per call; Locale.US keeps digits and separators stable. The time uses
        // the device's default zone with no offset or milliseconds in the text.
        val dateformat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        // Each save creates a fresh row with id 0; the returned row id is not used.
        val log = LogDto(
            id = 0,
            fecha = dateformat.format(System.currentTimeMillis()),
            ticketId = ticketId,
            error = error,
            mensaje = mensaje,
            demora = demora,
            modo = modoConexion,
            operacion = operacion,
            tipodeError = tipoerror,
            habilitacionControlId = habilitacionControlId,
            usuario = usuario,
            identificadorDispositivo = deviceId,
            codigoExpedicion = codigoExpedicion,
            estadoAcceso = estadoAcceso
        )
        // The Room-style insert runs on the IO dispatcher, so callers may invoke this from the
        // main thread inside a coroutine.
        withContext(Dispatchers.IO) {
            db.logsDao().insert(log)
        }
    }

    /**
     * Plain operation entry: no ticket, no error, no message, no delay.
     */
    suspend fun saveLogOperation(
        operacion: String,
        habilitacionControlId: String,
        usuario: String,
        deviceId: String,
        modoConexion: String
    ) {
        saveLogFull(
            ticketId = EMPTY,
            codigoExpedicion = EMPTY,
            error = false,
            mensaje = EMPTY,
            demora = EMPTY,
            operacion = operacion,
            estadoAcceso = EMPTY,
            habilitacionControlId = habilitacionControlId,
            usuario = usuario,
            deviceId = deviceId,
            modoConexion = modoConexion
        )
    }

    /**
     * A null accessDto gives the same blank ticket, shipment code and state as saveLogOperation; a
     * numeric ticketId is stored as its decimal text.
     */
    suspend fun saveLogOperationAccess(
        accessDto: Access?,
        operacion: String,
        habilitacionControlId: String,
        usuario: String,
        deviceId: String,
        modoConexion: String
    ) {
        saveLogFull(
            ticketId = accessDto?.ticketId?.toString() ?: EMPTY,
            codigoExpedicion = accessDto?.codigoExpedicion ?: EMPTY,
            error = false,
            mensaje = EMPTY,
            demora = EMPTY,
            operacion = operacion,
            estadoAcceso = accessDto?.estado ?: EMPTY,
            habilitacionControlId = habilitacionControlId,
            usuario = usuario,
            deviceId = deviceId,
            modoConexion = modoConexion
        )
    }

    /**
     * Error entry without ticket data; the error type is the only thing that sets tipodeError.
     */
    suspend fun saveLogOperationError(
        mensaje: String,
        tipoError: String,
        operacion: String,
        habilitacionControlId: String,
        usuario: String,
        deviceId: String,
        modoConexion: String
    ) {
        saveLogFull(
            ticketId = EMPTY,
            codigoExpedicion = EMPTY,
            error = true,
            mensaje = mensaje,
            tipoerror = tipoError,
            demora = EMPTY,
            operacion = operacion,
            estadoAcceso = EMPTY,
            habilitacionControlId = habilitacionControlId,
            usuario = usuario,
            deviceId = deviceId,
            modoConexion = modoConexion
        )
    }

    /**
     * Combines the ticket fields from Access with an error flag, message and error type.
     */
    suspend fun saveLogOperationAccessError(
        accessDto: Access?,
        mensaje: String,
        operacion: String,
        tipoError: String,
        habilitacionControlId: String,
        usuario: String,
        deviceId: String,
        modoConexion: String
    ) {
        saveLogFull(
            ticketId = accessDto?.ticketId?.toString() ?: EMPTY,
            codigoExpedicion = accessDto?.codigoExpedicion ?: EMPTY,
            error = true,
            mensaje = mensaje,
            tipoerror = tipoError,
            demora = EMPTY,
            operacion = operacion,
            estadoAcceso = accessDto?.estado ?: EMPTY,
            habilitacionControlId = habilitacionControlId,
            usuario = usuario,
            deviceId = deviceId,
            modoConexion = modoConexion
        )
    }

    suspend fun saveLogInitialSynchronization(
        operacion: String,
        cantidad: Int,
        habilitacionControlId: String,
        usuario: String,
        deviceId: String,
        modoConexion: String
    ) {
        // The count goes into mensaje, for example cantidad 150 gives "Cantidad de accesos
        // sincronizados: 150".
        saveLogFull(
            ticketId = EMPTY,
            codigoExpedicion = EMPTY,
            error = false,
            mensaje = "$CANTIDAD_ACCESOS$cantidad",
            demora = EMPTY,
            operacion = operacion,
            estadoAcceso = EMPTY,
            habilitacionControlId = habilitacionControlId,
            usuario = usuario,
            deviceId = deviceId,
            modoConexion = modoConexion
        )
    }

    /**
     * The only variant where the caller chooses the error flag and supplies demora; ticket fields
     * stay blank.
     */
    suspend fun saveLogGeneral(
        mensaje: String,
        error: Boolean,
        operacionControlAcceso: String,
        habilitacionControlId: String,
        usuario: String,
        deviceId: String,
        modoConexion: String,
        demora: String
    ) {
        saveLogFull(
            ticketId = EMPTY,
            codigoExpedicion = EMPTY,
            error = error,
            mensaje = mensaje,
            demora = demora,
            operacion = operacionControlAcceso,
            estadoAcceso = EMPTY,
            habilitacionControlId = habilitacionControlId,
            usuario = usuario,
            deviceId = deviceId,
            modoConexion = modoConexion
        )
    }

    /**
     * Asks the DAO about entries whose operacion is the name of ACCESO_SINC_INICIAL for the given
     * habilitacion; the returned LiveData is observed for the count.
     */
    suspend fun existInitialLoading(habilitacion: String):LiveData<Int>{
        return withContext(Dispatchers.IO) {
            db.logsDao().existInitialLoading(OperacionControlAcceso.ACCESO_SINC_INICIAL.name, habilitacion)
        }
    }

    /**
     * Removes exactly the given rows; deleting after a successful synchronizeLogs keeps rows from
     * being sent twice.
     */
    suspend fun deleteLogs(logs: List<LogDto>) {
        withContext(Dispatchers.IO) {
            db.logsDao().deleteLogs(logs)
        }
    }

    /**
     * limit caps how many rows one sync batch carries.
     */
    suspend fun getLogs(limit: Int): List<LogDto> {
        return withContext(Dispatchers.IO) {
            db.logsDao().getLogs(limit)
        }
    }

    /**
     * Only the success flag of the response is returned and its body is not read. Logs stay in the
     * database whatever the outcome.
     */
    suspend fun synchronizeLogs(idDispositivo:String, token: String, version: String, logs: List<LogDto>): Boolean {
        val url = makeSyncUrl()
        val response = api.synchronizeLogsAsync(idDispositivo, version, token,logs, url)
        return response.isSuccessful
    }

    private fun makeSyncUrl():String{
        // The sync path begins with its own slash and is appended to the stored base URL as read
        // at call time.
        return "${prefs.getBaseUrl()}$SYNC_LOGS_URL"
    }
}

/**
 * Placeholder written to every text field that a log variant does not fill.
 */
const val EMPTY = ""
const val CANTIDAD_ACCESOS = "Cantidad de accesos sincronizados: "
const val SYNC_LOGS_URL ="/tickantel-controlacceso/admin/logs-pda"
