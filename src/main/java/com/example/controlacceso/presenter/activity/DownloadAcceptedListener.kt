/*
 * Once the requested permissions are granted, this opens the system package installer on an APK
 * file in the activity's external files directory.
 */
package com.example.controlacceso.presenter.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.fondesa.kpermissions.request.PermissionRequest
import java.io.File

class DownloadAcceptedListener(private val activity: BaseActivity): PermissionRequest.AcceptedListener {
    override fun onPermissionsAccepted(permissions: Array<out String>) {
        val promptInstall = Intent(Intent.ACTION_VIEW)
        // Below API 24 a plain file URI is used. From 24 on, the file is shared through the
        // FileProvider whose authority is the package name plus ".fileprovider".
        val contentUri: Uri = if (Build.VERSION.SDK_INT < 24) {
            Uri.fromFile(File("${activity.getExternalFilesDir(null)}/TA_Control_Acceso.apk"))
        } else {
            FileProvider.getUriForFile(activity.applicationContext,
                    activity.applicationContext.packageName + ".fileprovider",
                    File("${activity.getExternalFilesDir(null)}/TA_Control_Acceso.apk"))
        }
        promptInstall.setDataAndType(contentUri, "application/vnd.android.package-archive")
        // Assigning flags replaces any earlier ones, so the read grant is added afterwards. That
        // grant lets the installer open the content URI.
        promptInstall.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(promptInstall)
    }
}
