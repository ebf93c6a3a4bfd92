/*
 * Wraps a mutable list of AccessDTO; var lets callers replace the list itself.
 */
package com.example.controlacceso.remote.request

import com.example.controlacceso.local.dtos.AccessDTO

class SynchronizationRequest(var access: ArrayList<AccessDTO>)
