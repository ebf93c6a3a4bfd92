/*
 * When invoked, this resolves SessionManager from Koin, using the Koin instance reached through
 * the given ComponentCallbacks. It works as a deferred initializer, so the lookup happens only
 * when invoke is called.
 */
package com.example.controlacceso.presenter.activity

import android.content.ComponentCallbacks
import com.example.controlacceso.util.SessionManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class BaseActivitySpecialInlinedInjectDefaultClosure2(private val callbacks: ComponentCallbacks,
                                      private val name: String,
                                      private val scope: Scope?,
                                      private val parameters: ParametersDefinition?) : Function0<Any> {
    /**
     * An empty name resolves the unqualified definition; any other name becomes a named qualifier.
     * The parameters are passed through unchanged.
     */
    override fun invoke(): Any = callbacks.getKoin().get(SessionManager::class, name.takeIf { it.isNotEmpty() }?.let { named(it) }, parameters)
}
