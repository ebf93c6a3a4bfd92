package com.example.controlacceso.presenter.activity

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.example.controlacceso.R
import com.example.controlacceso.presenter.home.PassFragment
import com.example.controlacceso.presenter.home.ScanFragment
import com.example.controlacceso.presenter.home.TicketsFragment

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setToolbarColor()
        findViewById<Button>(R.id.show_tickets).setOnClickListener { show(TicketsFragment()) }
        findViewById<Button>(R.id.show_pass).setOnClickListener { show(PassFragment()) }
        findViewById<Button>(R.id.manual_entry).setOnClickListener { showDialogManualInsert { screen().onCode(it) } }
        if (savedInstanceState == null) show(TicketsFragment())
    }

    fun screen() = supportFragmentManager.findFragmentById(R.id.container) as ScanFragment

    private fun show(screen: ScanFragment) = supportFragmentManager.beginTransaction().replace(R.id.container, screen).commitNow()
}
