/*
 * Room row for the accesos table, one per ticket, keyed by ticketId, so inserting a second row
 * with the same ticket id conflicts. sincronizado defaults to true; AccessDao selects rows where
 * it is false, sets it per ticket and deletes by its value.
 */
package com.example.controlacceso.local.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "accesos")
data class Access(

        var asiento: String?,
        var codigoExpedicion: String?,
        var codigoIngreso: String,
        var documentoBeneficiario: String?,
                        var estado: String,
        var fechaHora: Long,
        var fila: String?,
        @ColumnInfo(name = "habilitacion_control_id")
        var habilitacionControlId: Int,
        @ColumnInfo(name = "funcion_id")
        var funcionId: Int,
        var nombreSector: String?,
        var ultimoDispositivo: String?,
        var nombreBeneficiario: String?,
        @ColumnInfo(name = "sector_id")
        var sectorId: Int,
        var socio: Boolean,
        @PrimaryKey
        @ColumnInfo(name = "ticket_id")
        var ticketId: Int,
        var tipoDocumentoBeneficario: String?,
        var usuario: String?,
        var syncAcceso: String?,
        var sincronizado: Boolean = true
)
