/*
 * Pairs a scanned code and reading mode with the Access it matched, if any, and decides the
 * outcome of the check. valid tells whether a match exists, nextState gives the resulting state on
 * success, and refusal gives the message resource and error type on failure. Both depend on the
 * mode, the stored state and the reentry flag.
 */
package com.example.controlacceso.local.dtos

import com.example.controlacceso.R
import com.example.controlacceso.local.db.Access
import com.example.controlacceso.remote.request.AccessState
import com.example.controlacceso.remote.response.OperacionControlAcceso
import com.example.controlacceso.remote.response.ReadingMode
import com.example.controlacceso.remote.response.TipoDeError

data class AccessStatus(val mode: ReadingMode,
                        val code: String,
                        val access: Access? = null){

    fun valid() = access != null

    /**
     * Any mode other than INGRESO counts as a temporary exit.
     */
    fun operation() = if (mode == ReadingMode.INGRESO) OperacionControlAcceso.INGRESO else OperacionControlAcceso.SALIDA_MOMENTANEA

    /** The state a correct check leaves the access in; null when the check is refused. */
    fun nextState(allowsReentry: Boolean): AccessState? = when {
        access == null -> null
        mode == ReadingMode.INGRESO ->
            AccessState.INGRESADO.takeIf { access.estado == AccessState.NO_INGRESADO.name || access.estado == AccessState.SALIDA_MOMENTANEA.name }
        else -> AccessState.SALIDA_MOMENTANEA.takeIf { access.estado == AccessState.INGRESADO.name && allowsReentry }
    }

    /** Why a refused check was refused: the message shown and the error logged. */
    fun refusal(allowsReentry: Boolean): Pair<Int, TipoDeError> = when {
        access == null -> R.string.ticket_not_found to TipoDeError.NO_EXISTE
        mode == ReadingMode.INGRESO && access.estado == AccessState.INGRESADO.name -> R.string.ticket_already_in to TipoDeError.ESTADO_ILEGAL
        mode == ReadingMode.INGRESO -> R.string.ticket_cannot_enter to TipoDeError.ACCESO_DENEGADO
        // Order matters: by here the mode is not INGRESO, so when reentry is off, every exit is
        // refused before the state is looked at. For example, a NO_INGRESADO access with reentry
        // allowed falls through to ticket_not_in.
        !allowsReentry -> R.string.ticket_no_reentry to TipoDeError.ACCESO_DENEGADO
        else -> R.string.ticket_not_in to TipoDeError.ESTADO_ILEGAL
    }

}
