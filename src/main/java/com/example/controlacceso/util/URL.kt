/*
 * Holds scheme prefixes, endpoint paths and %s templates that join them into full addresses.
 */
package com.example.controlacceso.util

object URL{
    const val URL_HEADER_SECURED = "https://"
    const val URL_HEADER_NOT_SECURED = "http://"
    const val COMPLETE_SECURITY_URL = "%s%s"
    const val COMPLETE_BASE_URL = "%s%s%s"
    const val COMPLETE_ACCESS_URL = "%s%s"
    const val COMPLETE_DOWNLOAD_URL = "%s%s%s"
    const val BASE_URL = "http://ticketing.example/apims/"
    const val AUTENTICAR_APLICACION_URL = "/autorizaciones/aplicaciones"
    const val AUTENTICAR_USER_URL = "/autorizaciones/usuarios"
    const val ACCESS_URL = "/ca/accesos"
    const val HABILITACION_URL = "/ca/habilitacion-acceso"
    const val CONFIGURATION_URL = "/ca/configuracion"
    const val DOWNLOAD_APK_URL = "/controlacceso/v1/dispositivos/apk"
    /**
     * These two paths lack the leading slash that the paths above have.
     */
    const val SINCRONIZAR_ACCESOS_URL = "v1/accesos/sincronizar"
    const val GET_DEVICE_INFO = "v1/dispositivos"

    /**
     * Path suffix and file names used for the downloaded APK.
     */
    const val BASE_URL_FOOTER = "/apims"
    const val APK_LOCATION = "/TA_Control_Acceso.apk"
    const val APK_NAME = "TA_Control_Acceso.apk"
}
