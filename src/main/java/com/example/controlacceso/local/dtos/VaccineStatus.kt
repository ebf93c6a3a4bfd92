/*
 * Lists the three dose-count outcomes that PassDTO.getVaccineStatus can return.
 */
package com.example.controlacceso.local.dtos

enum class VaccineStatus { NONE, SINGLE, COMPLETE }
