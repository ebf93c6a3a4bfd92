/*
 * Shows a read-only settings screen filled from the session manager and preferences inherited from
 * BaseActivity. When a user is logged in, the label, function, validity dates, user name and
 * qualification rows are made visible and filled from the stored control qualification. Otherwise
 * those rows are hidden. The device identifier and connection address are shown in both cases, and
 * tapping the address opens a dialog whose callback refreshes the text.
 */
package com.example.controlacceso.presenter.activity

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.example.controlacceso.R
import com.example.controlacceso.util.gone
import com.example.controlacceso.util.toNormalFormat
import com.example.controlacceso.util.visible
import android.os.Bundle

class Configuracion : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_configuracion)
        // Configurar la barra de título
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // initView runs after setContentView because each findViewById lookup in it needs the
        // inflated layout.
        initView()
        setToolbarColor()
    }

    private fun initView() {
        if(sessionManager.isUserLogedIn()){
            // The qualification read here supplies the function, dates and description used by the
            // rows below.
            val hab = sessionManager.getControlQualification()
            findViewById<LinearLayout>(R.id.layout_etiqueta).visible()
            findViewById<AppCompatTextView>(R.id.etiqueta_value).text = sessionManager.getDeviceLabel()

            findViewById<LinearLayout>(R.id.layout_funcion).visible()
            findViewById<AppCompatTextView>(R.id.funcion_value).text = hab!!.funcion.nombre

            findViewById<LinearLayout>(R.id.layout_date_desde).visible()
            findViewById<AppCompatTextView>(R.id.date_desde_value).text = hab.fechaHoraDesde.toNormalFormat()

            findViewById<LinearLayout>(R.id.layout_date_hasta).visible()
            findViewById<AppCompatTextView>(R.id.date_hasta_value).text = hab.fechaHoraHasta.toNormalFormat()

            findViewById<LinearLayout>(R.id.layout_usuario).visible()
            findViewById<AppCompatTextView>(R.id.usuario_value).text = sessionManager.getUserName()

            findViewById<LinearLayout>(R.id.layout_header_accesos).visible()
            findViewById<LinearLayout>(R.id.layout_header_horario).visible()
            findViewById<LinearLayout>(R.id.layout_sector).visible()
            findViewById<LinearLayout>(R.id.layout_ip).visible()

            findViewById<LinearLayout>(R.id.layout_habilitacion).visible()
            // The habilitacion_name resource is filled in order with the qualification
            // description, the function name and the formatted start date.
            findViewById<AppCompatTextView>(R.id.habilitacion_value).text = String.format(resources.getString(R.string.habilitacion_name),hab.descripcion, hab.funcion.nombre,hab.fechaHoraDesde.toNormalFormat() )
        }else{
            findViewById<LinearLayout>(R.id.layout_etiqueta).gone()
            findViewById<LinearLayout>(R.id.layout_funcion).gone()
            findViewById<LinearLayout>(R.id.layout_date_desde).gone()
            findViewById<LinearLayout>(R.id.layout_date_hasta).gone()
            findViewById<LinearLayout>(R.id.layout_usuario).gone()
            findViewById<LinearLayout>(R.id.layout_header_accesos).gone()
            findViewById<LinearLayout>(R.id.layout_header_horario).gone()
            findViewById<LinearLayout>(R.id.layout_sector).gone()
            findViewById<LinearLayout>(R.id.layout_habilitacion).gone()
        }
        // This runs whether or not a user is logged in, so the device identifier and connection
        // address are always set.
        findViewById<AppCompatTextView>(R.id.imei).text =  sessionManager.getDeviceId(this)
        findViewById<AppCompatTextView>(R.id.connection_data).apply {
            text = preferences.tickantelIp
            setOnClickListener{
                // The callback given to the dialog re-reads tickantelIp from preferences and
                // writes it back into the same view.
                showDialogChangeIP {  this@Configuracion.findViewById<AppCompatTextView>(R.id.connection_data).text = preferences.tickantelIp}
            }
        }
    }

}
