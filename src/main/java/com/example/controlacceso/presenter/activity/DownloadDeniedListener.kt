/*
 * When the requested permissions are denied, this only shows a short toast with the
 * permission_needed text, and no installer is started.
 */
package com.example.controlacceso.presenter.activity

import android.widget.Toast
import com.example.controlacceso.R
import com.fondesa.kpermissions.request.PermissionRequest

class DownloadDeniedListener(private val activity: BaseActivity) : PermissionRequest.DeniedListener {
    override fun onPermissionsDenied(permissions: Array<out String>) {
        Toast.makeText(activity, activity.resources.getString(R.string.permission_needed), Toast.LENGTH_SHORT).show()
    }
}
