package com.example.controlacceso.presenter.activity

import android.content.ComponentCallbacks
import com.example.controlacceso.util.SessionManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class BaseActivitySpecialInlinedInjectDefaultClosure2(private val callbacks: ComponentCallbacks,
                                      private val name: String,
                                      private val scope: Scope?,
                                      private val parameters: ParameterDefinition) : Function0<Any> {
    override fun invoke(): Any = callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, SessionManager::class, scope, parameters))
}
