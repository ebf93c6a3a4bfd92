/*
 * Tests the upload of entries and logs. Entries made by scanning are sent to the backend when
 * MainActivity's access sync runs after the session's access delay. They are marked synced only
 * when the server accepts them, and the toolbar colour follows the connection state. SyncWorker is
 * run directly to send the logs. The App's background and foreground callbacks must schedule and
 * cancel a logout task on MainActivity's timer.
 */
package com.example.controlacceso

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.example.controlacceso.presenter.activity.LoginActivity
import com.example.controlacceso.presenter.activity.MainActivity
import com.example.controlacceso.util.DW
import com.example.controlacceso.util.SyncManager
import com.example.controlacceso.util.SyncWorker
import java.time.Duration
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SyncTest : AppTest() {

    private lateinit var main: MainActivity

    private fun enter(code: String) {
        app.sendBroadcast(Intent(DW.INTENT_FILTER_SCAN).putExtra(DW.INTENT_KEY, code))
        // First waits until the entry is stored locally and is still unsynced, then until the
        // screen shows the correct answer.
        waitFor { inBackground { db.accessDao().getAccessByCode(code) }?.takeIf { !it.sincronizado } }
        waitFor { main.findViewById<View>(R.id.respuesta_correcto).takeIf { it.visibility == View.VISIBLE } }
    }

    /** Lets the access-sync delay pass on the main looper, so MainActivity synchronizes once. */
    private fun nextSync() {
        val synced = session.getLastConnection()
        // Advancing the looper clock by the access delay, 30 seconds in these sessions, fires
        // MainActivity's pending sync without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(session.getDelayAccess().toLong()))
        // A sync has ended when the last-connection value changes or the session is marked
        // disconnected, as happens when the server is down.
        waitFor { session.takeIf { (it.getLastConnection() != synced || !it.getConnectionStatus()) } }
    }

    private fun synced(code: String) = inBackground { db.accessDao().getAccessByCode(code)!!.sincronizado }

    private fun toolbarColor() = (main.findViewById<Toolbar>(R.id.toolbar).background as ColorDrawable).color

    @Test
    fun entriesReachTheServerOnTheNextSync() {
        main = mainActivity()
        enter("S-201")
        enter("S-202")
        nextSync()
        // The backend's copies of habilitación 12's tickets, keyed by code.
        val server = backend.habilitacion(12).accesses.associateBy { it.codigoIngreso }
        assertEquals("INGRESADO", server["S-201"]!!.estado)
        assertEquals("INGRESADO", server["S-202"]!!.estado)
        waitFor { true.takeIf { synced("S-201") && synced("S-202") } }
        // After a good sync the toolbar takes the online colour and shows a title containing a
        // colon.
        assertEquals(app.getColor(R.color.connection_online_online), toolbarColor())
        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).title.contains(":"))
    }

    @Test
    fun ticketTheServerRejectsStaysUnsynced() {
        main = mainActivity()
        // The server no longer knows S-202, so it refuses that entry while accepting S-201.
        backend.habilitacion(12).accesses.removeIf { it.codigoIngreso == "S-202" }
        enter("S-201")
        enter("S-202")
        nextSync()
        waitFor { true.takeIf { synced("S-201") } }
        assertFalse(synced("S-202"))
    }

    @Test
    fun withTheServerDownNothingIsMarkedAndTheToolbarShowsOffline() {
        main = mainActivity()
        // With the backend stopped the sync fails, so the entry stays unsynced and the toolbar
        // takes the offline colour.
        backend.shutdown()
        enter("S-201")
        nextSync()
        assertFalse(synced("S-201"))
        assertEquals(app.getColor(R.color.connection_online_offline), toolbarColor())
    }

    @Test
    fun logWorkerSendsTheLogsAndEmptiesTheTable() {
        main = mainActivity()
        // mainActivity must already have enqueued the unique work named after SyncManager.
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork(SyncManager::class.java.name).get().isEmpty())
        enter("S-201")
        val logs = inBackground { db.logsDao().getLogs(20) }.size
        // The worker is built and run directly instead of waiting for WorkManager to schedule it.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(app).build().doWork() }
        assertEquals(0, inBackground { db.logsDao().getLogs(20) }.size)
        // Every local log was sent before the table was emptied, the scan's log included.
        assertEquals(logs, backend.logs.size())
    }

    @Test
    fun logWorkerKeepsTheLogsWhenTheServerRefuses() {
        main = mainActivity()
        // A token the backend rejects makes the upload fail, so the logs stay and the backend
        // receives none.
        session.setUserToken("not-a-token")
        val logs = inBackground { db.logsDao().getLogs(20) }.size
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(app).build().doWork() }
        assertEquals(logs, inBackground { db.logsDao().getLogs(20) }.size)
        assertEquals(0, backend.logs.size())
    }

    @Test
    fun halfAnHourInTheBackgroundLogsOutAndComingBackCancelsIt() {
        main = mainActivity()
        app.onBackground()
        app.onForeground()
        // Coming back to the foreground leaves no task on the timer.
        assertEquals(null, scheduledTask(main.timer))
        assertTrue(session.isUserLogedIn())

        app.onBackground()
        // Runs the pending logout task now instead of waiting out its delay.
        scheduledTask(main.timer)!!.run()
        assertFalse(session.isUserLogedIn())
        app.onForeground()
        // The login screen is requested only once the app comes back to the foreground.
        assertEquals(LoginActivity::class.java.name, startedActivity(main))
    }

    /** The task waiting in a java.util.Timer (its queue is private). */
    private fun scheduledTask(timer: Timer): TimerTask? {
        // Timer and its task queue keep their state in private fields named queue, read here by
        // reflection.
        val queue = Timer::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(timer)
        val tasks = queue.javaClass.getDeclaredField("queue").apply { isAccessible = true }.get(queue) as Array<*>
        // In the JDK's Timer the queue array is a heap that starts at index 1, so this is the next
        // task due, or null when none is scheduled.
        return tasks[1] as TimerTask?
    }
}
