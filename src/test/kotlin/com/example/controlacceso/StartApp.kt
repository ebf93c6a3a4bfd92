package com.example.controlacceso

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.example.controlacceso.presenter.activity.Splash
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): starts the stand-in backend, points the server
 * setting at it, launches App and the launcher Splash under Robolectric and prints the screen it opens.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Splash only records the next activity, either login or main. launch actually shows it.
        val screen = launch(shadowOf(splash).nextStartedActivity)
        println("Server (stand-in backend): ${backend.host}")
        println("Screen: ${screen.javaClass.simpleName}")
        printTexts(screen.window.decorView)
    }

    private fun printTexts(view: View) {
        // Hidden subtrees are skipped, so only what is on screen gets printed.
        if (view.visibility != View.VISIBLE) return
        // Printed with its hint because an empty field would otherwise show nothing.
        if (view is EditText) println("  [${view.hint}] ${view.text}")
        else if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
