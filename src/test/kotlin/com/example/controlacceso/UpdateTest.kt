/*
 * Tests the forced update. When the backend requires version 1.3.0, the login screen downloads the
 * APK to the app's external files folder and opens the package installer with a content URI,
 * including when the SDK level is set to 24. When the storage permission is denied but may still
 * be asked again, a toast says it is needed.
 */
package com.example.controlacceso

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.example.controlacceso.presenter.activity.DownloadAcceptedListener
import com.fondesa.kpermissions.request.runtime.FragmentRuntimePermissionHandler
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

class UpdateTest : AppTest() {

    @Test
    fun olderVersionDownloadsTheApkAndOpensTheInstaller() {
        // A required version above the app's own triggers the download during login.
        backend.requiredVersion = "1.3.0"
        val login = logIn(pick = null)
        val install = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The saved file must match the bytes the backend serves.
        assertArrayEquals(backend.apk, File(login.getExternalFilesDir(null), "TA_Control_Acceso.apk").readBytes())
        assertEquals("content", install.data!!.scheme)

        // API 24 refuses file:// URIs handed to another app as well
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to 24 for this one call and restored in finally, so later code sees
        // the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N)
        try {
            DownloadAcceptedListener(login).onPermissionsAccepted(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals("content", shadowOf(login).nextStartedActivity.data!!.scheme)
    }

    @Test
    fun storagePermissionDeniedAsksAgain() {
        backend.requiredVersion = "1.3.0"
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val login = logIn(pick = null)
        val handler = waitFor { login.fragmentManager.fragments.filterIsInstance<FragmentRuntimePermissionHandler>().firstOrNull() }
        // the system's answer to kpermissions' request (its request code is private): denied, not for ever
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        // kpermissions keeps its request code in a private static field.
        val requestCode = FragmentRuntimePermissionHandler::class.java.getDeclaredField("REQ_CODE_PERMISSIONS").apply { isAccessible = true }.getInt(null)
        waitFor {
            // Retried until the handler accepts the result without throwing, since it may not be
            // ready at once.
            runCatching {
                handler.onRequestPermissionsResult(requestCode, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
            }.getOrNull()
        }
        assertToast(R.string.permission_needed)
    }
}
