/*
 * Hosts the scanning screens and drives periodic synchronization. Buttons swap TicketsFragment or
 * PassFragment into R.id.container. Every code, whether typed in the manual dialog or sent back by
 * the camera as a fragment result under URI.SCANNED_KEY, goes to the current screen's onCode.
 * While the activity is resumed, a main-looper runnable calls accessviewModel.synchronize and
 * reposts itself. The sync result updates the connection status and the toolbar color. As an
 * app-state consumer, the activity starts a logout timer in the background and sends the user to
 * LoginActivity on return if the session is gone.
 */
package com.example.controlacceso.presenter.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.example.controlacceso.R
import com.example.controlacceso.presenter.home.PassFragment
import com.example.controlacceso.presenter.home.ScanFragment
import com.example.controlacceso.presenter.home.TicketsFragment
import com.example.controlacceso.util.AppStateConsumer
import com.example.controlacceso.util.AppStateProducer
import com.example.controlacceso.util.SyncManager
import com.example.controlacceso.util.URI
import com.example.controlacceso.util.VALUES
import org.jetbrains.anko.startActivity

class MainActivity : BaseActivity(), AppStateConsumer {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run schedules the next one, so a single post in onResume keeps the cycle going until
     * onPause removes it.
     */
    private val synchronization = object : Runnable {
        override fun run() {
            accessviewModel.synchronize(this@MainActivity)
            // The delay is read on every cycle, so a changed setting applies from the next run. A
            // setting of 30 waits 30 × SECOND_TO_MILLISECONDS_MULTIPLIER ms.
            handler.postDelayed(this, syncDelay())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setToolbarColor()
        findViewById<Button>(R.id.show_tickets).setOnClickListener { show(TicketsFragment()) }
        findViewById<Button>(R.id.show_pass).setOnClickListener { show(PassFragment()) }
        findViewById<Button>(R.id.manual_entry).setOnClickListener { showDialogManualInsert { screen().onCode(it) } }
        // ScanFragment always puts a String under this key, which the !! relies on. The listener
        // is tied to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(URI.SCANNED_KEY, this) { _, result -> screen().onCode(result.getString(URI.SCANNED_KEY)!!) }
        // On recreation the fragment manager restores the previous screen, so a new one is shown
        // only on first creation.
        if (savedInstanceState == null) show(TicketsFragment())
        (application as AppStateProducer).registerConsumer(this)
        if (sessionManager.logEnabled()) SyncManager(this).initSync()
    }

    override fun initObservers() {
        // A non-null sync result counts as connected and stamps the last connection. A null result
        // marks the connection as lost.
        accessviewModel.syncAccessObserver.observe(this) {
            sessionManager.setConnectionStatus(it != null)
            if (it != null) sessionManager.saveLastConnection()
            setToolbarColor()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first sync after resuming waits a full delay rather than running at once.
        handler.postDelayed(synchronization, syncDelay())
    }

    private fun syncDelay() = sessionManager.getDelayAccess().toLong() * VALUES.SECOND_TO_MILLISECONDS_MULTIPLIER

    override fun onPause() {
        // Pending runs are removed before pausing so no sync runs while the activity is not in the
        // foreground.
        handler.removeCallbacks(synchronization)
        super.onPause()
    }

    override fun onDestroy() {
        (application as AppStateProducer).unregisterConsumer(this)
        super.onDestroy()
    }

    override fun movedToBackground() = activateTimerLogout()

    /**
     * The logout timer may have ended the session while the app was in the background. In that
     * case the user is sent to login and this activity closes.
     */
    override fun movedToForeground() {
        deactivateTimerLogout()
        if (!sessionManager.isUserLogedIn()) {
            startActivity<LoginActivity>()
            finish()
        }
    }

    override fun consumerId(): String = javaClass.name

    /**
     * Callers rely on the container holding a ScanFragment, which the first show in onCreate or
     * the restored state provides.
     */
    fun screen() = supportFragmentManager.findFragmentById(R.id.container) as ScanFragment

    /**
     * commitNow attaches the screen synchronously, so a screen() call right afterwards already
     * finds it.
     */
    private fun show(screen: ScanFragment) = supportFragmentManager.beginTransaction().replace(R.id.container, screen).commitNow()
}
