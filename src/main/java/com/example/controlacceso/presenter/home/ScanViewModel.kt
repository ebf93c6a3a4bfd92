/*
 * Gives the scan screen's view model pass decoding: decodePassInfo forwards the scanned text and a
 * context to PassParser.parse and returns its nullable PassDTO.
 */
package com.example.controlacceso.presenter.home

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.example.controlacceso.local.dtos.PassDTO
import com.example.controlacceso.util.PassParser

class ScanViewModel(application: Application) : AndroidViewModel(application) {
    fun decodePassInfo(value: String, context: Context): PassDTO? {
        return PassParser.parse(value, context)
    }
}
