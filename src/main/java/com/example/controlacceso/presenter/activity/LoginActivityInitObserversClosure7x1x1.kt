package com.example.controlacceso.presenter.activity

import com.example.controlacceso.remote.response.HabilitacionControlResponse

internal class LoginActivityInitObserversClosure7x1x1(private val activity: LoginActivity, private val response:List<HabilitacionControlResponse>):Function1<Int, kotlin.Unit> {

    override fun invoke(it: Int) {
        activity.dialogHab.cancel()
        activity.sessionManager.saveControlQualification(response[it])
        activity.sessionManager.setAllowEntry(response[it].permiteReingreso)
        activity.logviewModel.existInitialLoading(response[it].id.toString())
        activity.checkingInitialLoading = true
    }

}
