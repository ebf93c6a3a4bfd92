/*
 * Checks a ticket code for entry or temporary exit and shows the outcome. onCode stores the code
 * as pending, shows the processing panel and asks accessviewModel.checkCode, using the mode chosen
 * by the radio button. The accessObservable observer acts only on results for the pending code.
 * check asks the AccessStatus for the next state. If there is one, the access is updated, marked
 * as burnt and logged as a success. Otherwise the refusal is logged and shown. The screen also
 * shows the count of entries burnt on this device.
 */
package com.example.controlacceso.presenter.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.controlacceso.R
import com.example.controlacceso.databinding.FragmentTicketsBinding
import com.example.controlacceso.local.dtos.AccessStatus
import com.example.controlacceso.remote.response.ReadingMode
import com.example.controlacceso.util.VALUES
import com.example.controlacceso.util.gone
import com.example.controlacceso.util.visible

/** The tickets screen: checks a code for entry or temporary exit against the downloaded accesses. */
class TicketsFragment : ScanFragment() {

    private lateinit var binding: FragmentTicketsBinding
    /**
     * Holds the code awaiting an answer, or null when none is pending.
     */
    private var pendingCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTicketsBinding.inflate(inflater, container, false)
        binding.useCamera = base.sessionManager.usesCamera()
        binding.executePendingBindings()
        binding.buttonScan.setOnClickListener { scanWithCamera() }
        // All three answer panels start hidden.
        showOnly(null)
        val session = base.sessionManager
        val habilitacion = session.getControlQualification()
        // With no saved qualification, both ids are passed as null.
        base.accessviewModel.queryBurntEntries(habilitacion?.id, habilitacion?.funcion?.id, session.getDeviceId(base))
        base.accessviewModel.pdaEntries.observable.observe(viewLifecycleOwner) {
            // A null count is shown as 0.
            binding.root.findViewById<TextView>(R.id.pda_entries).text = getString(R.string.pda_entries, it ?: 0)
        }
        // A result for any other code, or one arriving after check has cleared pendingCode, is
        // ignored, so a repeated emission cannot burn a ticket twice.
        base.accessviewModel.accessObservable.observe(viewLifecycleOwner) { if (it.code == pendingCode) check(it) }
        return binding.root
    }

    override fun onCode(code: String) {
        // A new scan before the answer arrives replaces the pending code, so the earlier answer
        // will be dropped.
        pendingCode = code
        showOnly(binding.respuestaProcesando)
        val mode = if (binding.radioButtonGoOut.isChecked) ReadingMode.SALIDA_TEMPORAL else ReadingMode.INGRESO
        base.accessviewModel.checkCode(mode, code)
    }

    private fun check(status: AccessStatus) {
        // Cleared first, so that nothing later in check can be triggered twice by the same status.
        pendingCode = null
        val session = base.sessionManager
        // An empty string is logged when no qualification is saved.
        val habilitacion = session.getControlQualification()?.id?.toString() ?: ""
        val device = session.getDeviceId(base)
        val access = status.access
        // A null next state, or a status without an access, takes the refusal branch.
        val next = status.nextState(session.allowsEntry())
        if (access != null && next != null) {
            // Records the new state with the time, device and user. sincronizado is set to false
            // so the record counts as not yet synchronized.
            access.estado = next.name
            access.fechaHora = System.currentTimeMillis()
            access.ultimoDispositivo = device
            access.usuario = session.getUserName()
            access.sincronizado = false
            base.accessviewModel.markAsBurn(access)
            base.logviewModel.saveLogOperationAccess(access, status.operation().name, habilitacion, session.getUserName(), device, session.getConnectionMode())
            showOnly(binding.respuestaCorrecto)
        } else {
            // The access may be null here, for an unknown code, and is logged as null.
            val (message, error) = status.refusal(session.allowsEntry())
            binding.textoRespuestaErrorDetalle.text = getString(message)
            base.logviewModel.saveLogOperationAccessError(access, getString(message), status.operation().name, error.name,
                habilitacion, session.getUserName(), device, session.getConnectionMode())
            showOnly(binding.respuestaError)
        }
        // The ticket details are filled in both branches. Without an access, sector, row and seat
        // show the placeholder, and the beneficiary fields are left blank.
        binding.ticketSector.text = access?.nombreSector ?: VALUES.NO_NUMBER_TEXT
        // Row and seat treat an empty string like null, so "" shows VALUES.NO_NUMBER_TEXT, while
        // an empty sector name is shown as empty.
        binding.ticketFila.text = access?.fila.takeUnless { it.isNullOrEmpty() } ?: VALUES.NO_NUMBER_TEXT
        binding.ticketAsiento.text = access?.asiento.takeUnless { it.isNullOrEmpty() } ?: VALUES.NO_NUMBER_TEXT
        binding.nombreBeneficiario.text = access?.nombreBeneficiario ?: ""
        binding.documentoBeneficiario.text = access?.documentoBeneficiario ?: ""
    }

    private fun showOnly(answer: View?) {
        // At most one panel is left visible, and passing null hides all three.
        listOf(binding.respuestaCorrecto, binding.respuestaProcesando, binding.respuestaError).forEach { if (it == answer) it.visible() else it.gone() }
    }
}
