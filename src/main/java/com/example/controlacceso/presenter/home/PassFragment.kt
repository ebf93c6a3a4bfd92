/*
 * Decodes a scanned vaccination pass through ScanViewModel and shows its result. The status and
 * holder panels stay hidden until the first code. An undecodable code shows the invalid status and
 * hides the holder panel. A decoded pass fills in name, document and the first two doses, then
 * picks the icon and message from its vaccine status.
 */
package com.example.controlacceso.presenter.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.controlacceso.R
import com.example.controlacceso.databinding.FragmentPassBinding
import com.example.controlacceso.local.dtos.Dose
import com.example.controlacceso.local.dtos.VaccineStatus
import com.example.controlacceso.util.VALUES
import com.example.controlacceso.util.gone
import com.example.controlacceso.util.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The pass screen: reads a vaccination pass and shows its holder, doses and status. */
class PassFragment : ScanFragment() {

    private lateinit var binding: FragmentPassBinding
    private val scanViewModel: ScanViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPassBinding.inflate(inflater, container, false)
        // executePendingBindings applies useCamera at once, so the scan button's state is correct
        // before the view is first drawn.
        binding.useCamera = base.sessionManager.usesCamera()
        binding.executePendingBindings()
        binding.buttonScan.setOnClickListener { scanWithCamera() }
        binding.statusContainer.gone()
        binding.userInformation.gone()
        return binding.root
    }

    override fun onCode(code: String) {
        // A null result means the code could not be read as a pass.
        val pass = scanViewModel.decodePassInfo(code, requireContext())
        binding.statusContainer.visible()
        if (pass == null) {
            binding.statusIcon.setImageResource(R.drawable.ic_pass_invalid)
            binding.statusMessage.text = getString(R.string.pass_invalid)
            binding.userInformation.gone()
            return
        }
        binding.textName.text = pass.name
        binding.textDocument.text = pass.docNumber
        // getOrNull shows the placeholder when there are fewer doses. With one dose, the second
        // line reads VALUES.NO_NUMBER_TEXT, and any doses after the second are not shown.
        binding.textFirstDose.text = dose(pass.vaccines.getOrNull(0))
        binding.textSecondDose.text = dose(pass.vaccines.getOrNull(1))
        binding.userInformation.visible()
        // As an expression over the enum, this when must cover every VaccineStatus, so a new
        // status will not compile until it gets a branch.
        val (icon, message) = when (pass.vaccineStatus) {
            VaccineStatus.NONE -> R.drawable.ic_pass_invalid to R.string.vaccine_none
            VaccineStatus.SINGLE -> R.drawable.ic_pass_single to R.string.vaccine_single
            VaccineStatus.COMPLETE -> R.drawable.ic_pass_complete to R.string.vaccine_complete
        }
        binding.statusIcon.setImageResource(icon)
        binding.statusMessage.text = getString(message)
    }

    /**
     * The arguments are passed in the order number, date, vaccine, which the R.string.dose
     * placeholders must follow.
     */
    private fun dose(dose: Dose?) = dose?.let { getString(R.string.dose, it.number, it.date, it.vaccine) } ?: VALUES.NO_NUMBER_TEXT
}
