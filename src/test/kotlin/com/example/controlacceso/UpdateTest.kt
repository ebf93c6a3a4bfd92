package com.example.controlacceso

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.example.controlacceso.stubs.sampleBackend
import com.example.controlacceso.util.CAPreferences
import com.fondesa.kpermissions.request.runtime.FragmentRuntimePermissionHandler
import java.io.File
import java.security.KeyStore
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

class UpdateTest : AppTest() {

    /** The stand-in on localhost's ports 80 and 443 (the APK URL is https on the same setting), asking for a newer app. */
    private fun backendRequiringANewerVersion() {
        backend.shutdown()
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        val trustStore = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stand-in", certificate.certificate())
            trustStore.outputStream().use { store(it, "changeit".toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        backend = sampleBackend().start(80)
        backend.startTls(443, HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory())
        backend.requiredVersion = "1.3.0"
        GlobalContext.get().get<CAPreferences>().tickantelIp = backend.host
    }

    @Test
    fun olderVersionDownloadsTheApkAndOpensTheInstaller() {
        backendRequiringANewerVersion()
        val login = logIn(pick = null)
        val install = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertArrayEquals(backend.apk, File(login.getExternalFilesDir(null), "TA_Control_Acceso.apk").readBytes())
    }

    @Test
    fun storagePermissionDeniedAsksAgain() {
        backendRequiringANewerVersion()
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val login = logIn(pick = null)
        val handler = waitFor { login.fragmentManager.fragments.filterIsInstance<FragmentRuntimePermissionHandler>().firstOrNull() }
        // the system's answer to kpermissions' request (its request code is private): denied, not for ever
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        val requestCode = FragmentRuntimePermissionHandler::class.java.getDeclaredField("REQ_CODE_PERMISSIONS").apply { isAccessible = true }.getInt(null)
        waitFor {
            runCatching {
                handler.onRequestPermissionsResult(requestCode, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
            }.getOrNull()
        }
        assertToast(R.string.permission_needed)
    }
}
