/*
 * Base class for screens that accept codes, which subclasses handle in onCode. While resumed, it
 * listens for the handheld scanner's broadcast and forwards the payload directly. A camera scan
 * goes through ScanContract, and its text is posted to the parent fragment manager. MainActivity
 * listens there and hands the text to the current screen's onCode.
 */
package com.example.controlacceso.presenter.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.example.controlacceso.presenter.activity.BaseActivity
import com.example.controlacceso.util.DW
import com.example.controlacceso.util.URI
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

/** A screen of MainActivity that reads codes: the handheld scanner's broadcast, the manual entry, the camera. */
abstract class ScanFragment : Fragment() {

    /**
     * A broadcast registered without a handler is delivered on the main thread, so view updates
     * here run on the UI thread for scanner codes too.
     */
    abstract fun onCode(code: String)

    val base: BaseActivity
        get() = requireActivity() as BaseActivity

    /**
     * Prefers DW.INTENT_KEY and falls back to DW.INTENT_SCAN_DATA. An intent carrying neither is
     * ignored.
     */
    private val scanner = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            (intent.getStringExtra(DW.INTENT_KEY) ?: intent.getStringExtra(DW.INTENT_SCAN_DATA))?.let { onCode(it) }
        }
    }

    // The camera's text goes back to MainActivity under URI.SCANNED_KEY
    private val camera = registerForActivityResult(ScanContract()) { result ->
        result.contents?.let { parentFragmentManager.setFragmentResult(URI.SCANNED_KEY, bundleOf(URI.SCANNED_KEY to it)) }
    }

    /**
     * The launcher is registered in a property initializer, which satisfies the rule that
     * registration happens before the fragment is created. A cancelled scan gives null contents
     * and posts nothing.
     */
    fun scanWithCamera() = camera.launch(ScanOptions())

    override fun onResume() {
        super.onResume()
        // The receiver is exported so the scanner, a separate sender, can deliver to it. It is
        // registered only while resumed and paired with the unregister in onPause.
        ContextCompat.registerReceiver(requireContext(), scanner, IntentFilter(DW.INTENT_FILTER_SCAN), ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onPause() {
        requireContext().unregisterReceiver(scanner)
        super.onPause()
    }
}
