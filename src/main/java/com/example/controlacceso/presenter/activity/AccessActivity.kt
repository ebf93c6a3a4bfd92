/*
 * Shows the stored access count and the last sync time on a screen with its own toolbar. The
 * layout is set before any view lookup, and both values come from the sessionManager that
 * BaseActivity provides.
 */
package com.example.controlacceso.presenter.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.example.controlacceso.R
import com.example.controlacceso.util.toDateFormat

class AccessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accesos)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        initViews()

        setToolbarColor()
    }

    private fun initViews() {
        findViewById<AppCompatTextView>(R.id.cantidad_accesos).text = sessionManager.getAccessQuantity().toString()
        // The last connection is shown as day/month/year with a 24-hour time down to the second.
        findViewById<AppCompatTextView>(R.id.last_sinc_data).text = sessionManager.getLastConnection().toDateFormat("dd/MM/yyyy HH:mm:ss")
    }
}
