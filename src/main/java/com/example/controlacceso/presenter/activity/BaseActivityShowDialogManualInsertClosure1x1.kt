package com.example.controlacceso.presenter.activity

import com.afollestad.materialdialogs.MaterialDialog

internal class BaseActivityShowDialogManualInsertClosure1x1(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.hide()
    }
}
