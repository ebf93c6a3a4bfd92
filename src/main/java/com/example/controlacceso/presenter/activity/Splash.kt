/*
 * Routes on launch: a logged-in user with an active control qualification goes to MainActivity,
 * anyone else to LoginActivity.
 */
package com.example.controlacceso.presenter.activity

import android.os.Bundle
import org.jetbrains.anko.startActivity
import com.example.controlacceso.R

class Splash : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (sessionManager.isUserLogedIn() && sessionManager.isControlQualificationActive()) {
            startActivity<MainActivity>()
        } else {
            startActivity<LoginActivity>()
        }

        // Finishing means Back never returns to the splash.
        finish()
    }

}
