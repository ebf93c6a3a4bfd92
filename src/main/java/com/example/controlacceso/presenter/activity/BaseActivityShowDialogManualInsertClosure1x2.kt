package com.example.controlacceso.presenter.activity

import android.widget.EditText
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.example.controlacceso.R
import com.example.controlacceso.util.txtString
import com.example.controlacceso.util.vacia

internal class BaseActivityShowDialogManualInsertClosure1x2(private val dialog: MaterialDialog, private val activity: BaseActivity, private val onclick: (String) -> Unit) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        if(dialog.findViewById<EditText>(R.id.codigoTxt).vacia()) {
            Toast.makeText(activity,activity.resources.getString(R.string.fill_all_fields_message), Toast.LENGTH_SHORT).show()
        }else{
            onclick(dialog.findViewById<EditText>(R.id.codigoTxt).txtString())
            dialog.hide()
        }
    }

}
