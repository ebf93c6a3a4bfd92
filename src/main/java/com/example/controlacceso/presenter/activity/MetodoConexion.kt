/*
 * Displays the connection settings held by the session manager: the connection mode, plus the log
 * and access delays, each formatted as a number of seconds.
 */
package com.example.controlacceso.presenter.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.example.controlacceso.R

class MetodoConexion : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_metodo_conexion)
        // Configurar la barra de título
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        initView()
        setToolbarColor()
    }

    private fun initView() {
        with(sessionManager){
            // An empty mode leaves the text the layout already defines.
            if(getConnectionMode().isNotEmpty()){
                findViewById<TextView>(R.id.connection_mode_txt).text = getConnectionMode()
            }
            findViewById<TextView>(R.id.logs_every).text =  String.format(resources.getString(R.string.quantity_seconds), getDelayLogs().toString())
            findViewById<TextView>(R.id.access_every).text=  String.format(resources.getString(R.string.quantity_seconds), getDelayAccess().toString())
        }
    }

}
