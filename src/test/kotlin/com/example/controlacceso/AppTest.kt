/*
 * Base class for the Robolectric tests. Before each test it starts a backend from sampleBackend(),
 * makes the JVM trust that backend's certificate, gives the emulated device the ANDROID_ID the
 * backend knows, grants permissions and points the app's server setting at the backend. After each
 * test it stops Koin and the backend. Subclasses drive screens through logIn, mainActivity and
 * launch. They wait for asynchronous results with waitFor, which runs the main looper between
 * checks, and run Room queries off the main thread with inBackground.
 */
package com.example.controlacceso

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.controlacceso.local.db.AccessdB
import com.example.controlacceso.presenter.activity.App
import com.example.controlacceso.presenter.activity.LoginActivity
import com.example.controlacceso.presenter.activity.MainActivity
import com.example.controlacceso.stubs.SAMPLE_DEVICE
import com.example.controlacceso.stubs.TicketingBackend
import com.example.controlacceso.stubs.sampleBackend
import com.example.controlacceso.util.CAPreferences
import com.example.controlacceso.util.SessionManager
import java.io.File
import java.security.KeyStore
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/** Runs the app under Robolectric against the stand-in backend from stubs/, reached through the server setting. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: TicketingBackend
    val app: App get() = RuntimeEnvironment.getApplication() as App
    /**
     * Resolved from Koin on each read, so it always comes from the Koin context set up for the
     * current test's App.
     */
    val session: SessionManager get() = GlobalContext.get().get()
    val db: AccessdB get() = GlobalContext.get().get()

    @Before
    fun startBackend() {
        // Started first so that backend.host and backend.certificate exist for the steps below.
        backend = sampleBackend().start()
        // Must come before the app makes any https call, because the JVM reads these trust-store
        // properties when it sets up its default SSL context.
        trust(backend.certificate)
        // The app reports this ANDROID_ID as its device, and SAMPLE_DEVICE is the key of
        // backend.devices and backend.registrations.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, SAMPLE_DEVICE)
        // Granted up front so that no runtime permission prompt interrupts the flows; UpdateTest
        // denies one of them again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Points the app at the backend; LoginTest blanks this setting to check the missing-server
        // refusal.
        GlobalContext.get().get<CAPreferences>().tickantelIp = backend.host
        // What WorkManager's startup provider does on a device
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @After
    fun stopApp() {
        // Koin is global to the JVM while each test gets a new App, so the context is stopped here
        // before the next test's application sets it up again.
        stopKoin()
        backend.shutdown()
    }

    /** The app's calls are https: its client trusts the stand-in's own certificate through the JVM's trust store. */
    private fun trust(certificate: HeldCertificate) {
        // A PKCS12 store holding only the backend's certificate, written to a temp file because
        // the trustStore property takes a path.
        val trustStore = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stand-in", certificate.certificate())
            trustStore.outputStream().use { store(it, "changeit".toCharArray()) }
        }
        // These three system properties replace the JVM's default trust store with the file
        // written above.
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
    }

    /** Lets the main looper run until [value] answers non-null. */
    fun <T> waitFor(timeoutMs: Long = 15000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Each pass first runs all work queued on the main looper, so posted callbacks happen
            // before the value is checked.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            // The timeout is checked after the value, so a value that is ready on the first pass
            // is returned even with a zero timeout. With the default 15000 ms and 20 ms sleeps,
            // the loop makes roughly 750 passes at most.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // The sleep gives network and database threads time to finish work that will post back
            // to the main looper.
            Thread.sleep(20)
        }
    }

    fun assertToast(text: Int) {
        val expected = app.getString(text)
        // Returns only once the latest toast shows the expected text; a toast from an earlier step
        // with other text keeps it waiting.
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == expected } }
    }

    /** Room refuses the main thread. */
    fun <T> inBackground(block: () -> T): T {
        var result: T? = null
        // join blocks the test until the block ends and makes the block's result visible on this
        // thread.
        thread { result = block() }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** Logs in through the login form and, when [pick] is given, taps that habilitación of the dialog. */
    fun logIn(user: String = "operador", password: String = "clave1", pick: Int? = 1): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.txtUname).setText(user)
        login.findViewById<EditText>(R.id.txtPwd).setText(password)
        login.findViewById<Button>(R.id.btnLogin).performClick()
        if (pick != null) {
            // Polls until the habilitación dialog is showing and its list has more than pick rows;
            // for example, pick 1 needs at least two rows.
            val list = waitFor {
                login.dialogHab.findViewById<RecyclerView>(R.id.rv_habilitaciones)
                    .takeIf { login.dialogHab.isShowing && (it.adapter?.itemCount ?: 0) > pick }
            }
            // Robolectric does not lay out the dialog's RecyclerView by itself, and RecyclerView
            // only creates row views during layout. Measuring and laying it out at 480 by 800 is
            // what makes getChildAt(pick) return a row.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            list.getChildAt(pick).performClick()
        }
        return login
    }

    /**
     * Peeks rather than takes, so the started intent stays queued for a later nextStartedActivity.
     */
    fun startedActivity(from: android.app.Activity): String =
        waitFor { shadowOf(from).peekNextStartedActivity()?.component?.className }

    /** Builds and shows the activity that [intent] names. */
    fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /** Logs in, picks a habilitación (the second by default) and opens MainActivity as the app does. */
    fun mainActivity(pick: Int = 1): MainActivity {
        val login = logIn(pick = pick)
        // A successful login must have asked for MainActivity; that intent is then consumed and
        // built into a real activity.
        assertEquals(MainActivity::class.java.name, startedActivity(login))
        return launch(shadowOf(login).nextStartedActivity) as MainActivity
    }
}
