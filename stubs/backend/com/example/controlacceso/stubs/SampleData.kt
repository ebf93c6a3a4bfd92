// Sample state for the stand-in ticketing backend (TicketingBackend): the app's credentials, two users,
// one device, and two habilitaciones of one función with their tickets.
package com.example.controlacceso.stubs

import com.example.controlacceso.local.db.Access
import com.example.controlacceso.local.dtos.DeviceDTO
import com.example.controlacceso.remote.response.Funcion
import com.example.controlacceso.remote.response.HabilitacionControlResponse
import com.example.controlacceso.remote.response.SectoresHabilitado

const val SAMPLE_DEVICE = "pda-01"

fun sampleBackend() = TicketingBackend().apply {
    users["operador"] = "clave1"
    users["supervisor"] = "clave2"
    devices[SAMPLE_DEVICE] = DeviceDTO(1, SAMPLE_DEVICE, null, "Puerta 1", 30, 60, "", false)
    val funcion = Funcion(7, "Concierto de verano")
    val platea = SectoresHabilitado(1, "Platea")
    val tribuna = SectoresHabilitado(2, "Tribuna")
    habilitaciones.add(TicketingBackend.Habilitacion(
        HabilitacionControlResponse("Puerta Norte", "2026-12-10T18:00:00", "2026-12-11T02:00:00", "2026-12-10T21:00:00",
            funcion, 11, false, listOf(platea)), setOf("operador", "supervisor"),
        mutableListOf(ticket(101, "N-101", 11, platea, "A", "1", "Ana Pérez", "1111111"),
            ticket(102, "N-102", 11, platea, "A", "2", "Bruno Díaz", "2222222"))))
    habilitaciones.add(TicketingBackend.Habilitacion(
        HabilitacionControlResponse("Puerta Sur", "2026-12-10T18:00:00", "2026-12-11T02:00:00", "2026-12-10T21:00:00",
            funcion, 12, true, listOf(tribuna)), setOf("operador"),
        mutableListOf(ticket(201, "S-201", 12, tribuna, null, null, "Carla Gómez", "3333333"),
            ticket(202, "S-202", 12, tribuna, "B", "7", "Diego Ruiz", "4444444"),
            ticket(203, "S-203", 12, tribuna, "B", "8", "Elena Sosa", "5555555", "NO_INGRESABLE"))))
}

private fun ticket(id: Int, code: String, habilitacion: Int, sector: SectoresHabilitado, fila: String?, asiento: String?,
                   nombre: String, documento: String, estado: String = "NO_INGRESADO") =
    Access(asiento, "E-$id", code, documento, estado, 0L, fila, habilitacion, 7, sector.nombre, null, nombre,
        sector.id, false, id, "CI", null, null)
