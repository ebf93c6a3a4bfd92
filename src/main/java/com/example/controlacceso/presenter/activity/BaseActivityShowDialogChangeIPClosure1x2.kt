package com.example.controlacceso.presenter.activity

import com.afollestad.materialdialogs.MaterialDialog

internal class BaseActivityShowDialogChangeIPClosure1x2(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.hide()
    }
}
