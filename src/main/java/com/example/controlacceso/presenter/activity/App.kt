/*
 * Starts Koin with three modules and passes process-wide foreground and background changes to
 * registered consumers. The app observes ProcessLifecycleOwner, so ON_START and ON_STOP describe
 * the whole app rather than one activity. Consumers are kept in a map by id, and each one gets
 * movedToForeground or movedToBackground in turn.
 */
package com.example.controlacceso.presenter.activity

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.example.controlacceso.dependency_injection.mymodule
import com.example.controlacceso.dependency_injection.remoteModule
import com.example.controlacceso.local.db.localModule
import com.example.controlacceso.util.AppStateConsumer
import com.example.controlacceso.util.AppStateProducer
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

@SuppressLint("Registered")
class App : MultiDexApplication(), LifecycleObserver,AppStateProducer {

    override fun onCreate() {

        // Koin starts before super.onCreate and before any activity can inject from it.
        startKoin {
            androidContext(this@App)
            modules(arrayListOf(
                remoteModule(),
                mymodule,
                localModule
            ))
        }
        // The app registers itself as an observer, so the annotated onForeground and onBackground
        // methods receive the process lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        super.onCreate()
    }

    /**
     * Consumers are keyed by consumerId. Registering a second consumer with the same id replaces
     * the first one. Unregistering removes whatever is stored under that id.
     */
    private val consumers = mutableMapOf<String, AppStateConsumer>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {

        for (consumer in consumers.values) {
            consumer.movedToForeground()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        for (consumer in consumers.values) {
            consumer.movedToBackground()
        }
    }

    override fun registerConsumer(consumer: AppStateConsumer) {
        consumers[consumer.consumerId()] = consumer
    }

    override fun unregisterConsumer(consumer: AppStateConsumer) {
       consumers.remove(consumer.consumerId())
    }
}
