/*
 * Room queries over accesos, adding lookups, sync-flag changes and counts to BaseDao's writes.
 * LiveData results are observable; the others run on the calling thread, and Room rejects
 * main-thread calls because createDb does not allow them.
 */
package com.example.controlacceso.local.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface AccessDao: BaseDao<Access> {

    @Query("SELECT * FROM accesos ")
    fun getAccess(): List<Access>

    @Query("SELECT COUNT(*) FROM accesos ")
    fun getQty(): LiveData<Int>

    /**
     * Returns null when no row has that code; if codes repeat, only one row comes back.
     */
    @Query("SELECT * FROM accesos WHERE codigoIngreso  = :code LIMIT 1")
    fun getAccessByCode(code: String): Access?

    @Query("SELECT * FROM accesos WHERE sincronizado = 0")
    fun unsyncedAccesses():List<Access>

    @Query("UPDATE accesos SET sincronizado = :modify WHERE ticket_id = :id")
    fun markSynchronized(modify: Boolean, id: Int)

    @Query("SELECT * FROM accesos WHERE ticket_id = :id LIMIT 1")
    fun getAccessbyId(id: Int): LiveData<Access>

    /**
     * With the default true, this removes only synchronized rows and keeps the pending ones.
     */
    @Query("DELETE FROM accesos WHERE sincronizado = :sincronized ")
    fun deleteAccess(sincronized:Boolean = true)

    @Query("SELECT COUNT(*) FROM accesos WHERE estado = :estado|| ''")
    fun quantityIn(estado:String = "INGRESADO"):LiveData<Int>

    /**
     * Rows with a null ultimoDispositivo are never counted, because an SQL comparison with null is
     * not true.
     */
    @Query("SELECT COUNT(*) FROM accesos WHERE habilitacion_control_id = :qualification AND funcion_id = :show AND ultimoDispositivo = :device")
    fun burntEntries(qualification: Int, show: Int, device: String): LiveData<Int>
}
