/*
 * Room access to Logs that reads the oldest rows in id order up to a limit and deletes given rows,
 * with LiveData lookups.
 */
package com.example.controlacceso.local.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query

@Dao
interface LogsDao : BaseDao<LogDto> {
    @Query("SELECT * FROM Logs order by id asc limit :limit")
    fun getLogs(limit: Int): List<LogDto>

    @Delete
    fun deleteLogs(logs: List<LogDto>)

    /**
     * Emits the first unsynchronized IN row for this ticket and habilitacion, or null when there
     * is none.
     */
    @Query("SELECT * FROM Logs l WHERE l.operacion='IN' AND l.sincronizado = 0 AND l.codigoExpedicion = :ticket AND l.habilitacionControlId = :operation LIMIT 1")
    fun inByThisPDA(ticket: String, operation: String): LiveData<LogDto>

    /**
     * Counts the rows for one habilitacion whose operacion matches, PRECARGA by default.
     */
    @Query("SELECT COUNT(*) FROM Logs l WHERE l.operacion = :operation AND l.habilitacionControlId = :habilitacion")
    fun existInitialLoading(operation:String = "PRECARGA", habilitacion: String): LiveData<Int>
}
