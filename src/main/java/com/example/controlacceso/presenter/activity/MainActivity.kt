package com.example.controlacceso.presenter.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.example.controlacceso.R

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setToolbarColor()
    }
}
