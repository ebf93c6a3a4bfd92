/*
 * Keeps session state in CAPreferences behind typed getters and setters, each bound to a fixed
 * key. The state covers the user and tokens, connection mode and status, the stored control
 * enablement object, sync delays, flags and an access count. It also builds service URLs from the
 * stored base URL and reads the app version and a device identifier from the platform.
 * clearSession and clearApkSession remove two separate key groups, so clearing one leaves the
 * other in place.
 */
package com.example.controlacceso.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.controlacceso.R
import com.example.controlacceso.remote.response.ConnectionMode
import com.example.controlacceso.remote.response.HabilitacionControlResponse

class SessionManager(private val prefs: CAPreferences) {

    /**
     * These two paths are appended to the stored base URL by makeUrlSecurity and makeUrlAccesos.
     */
    val SECURITY_URL = "/acmetickets-seguridad"
    val ACCESOS_URL = "/acmetickets-controlacceso"

    val LABEL_DISPOSITIVO = "labelDispositivo"
    val USUARIO = "usuario"
    val HABILITACION_CONTROL_DTO = "dtoHabilitacionControl"
    val MODO_CONEXION = "modoConexion"
    val ULTIMA_CONEXION = "ultimaConexion"
    val ESTADO_CONEXION = "estadoConexion"
    val TOKEN_USER = "token"
    val REGISTRATION_ID = "registrationID"
    val CANTIDAD_ACCESOS = "cantidadAccesos"
    val TOKEN_APK = "token_apk"

    /**
     * Within this class these two keys are used only by clearApkSession.
     */
    val LOGIN_APK_USER = "user"
    val LOGIN_APK_PASS = "pass"

    /**
     * These keys are compile-time constants in the companion, so other code can use them without a
     * SessionManager instance.
     */
    companion object {
        const val USES_CAMERA = "usaCamara"
        const val ALLOWS_ENTRY = "reingreso"
        const val DELAY_SYNC_ACCESS = "delaySincronizacionAccesos"
        const val DELAY_SYNC_LOG = "delaySincronizacionLogs"
        const val ACCESS_CONFIG = "accesoConfig"
    }

    fun getUserName(): String {
        return prefs.getString(USUARIO)
    }

    fun setUserName(user: String) {
        prefs.setString(USUARIO, user)
    }

    fun getUserToken(): String {
        return prefs.getString(TOKEN_USER)
    }

    fun setUserToken(token: String) {
        prefs.setString(TOKEN_USER, token)
    }

    fun getControlQualification(): HabilitacionControlResponse? {
        return prefs.getObject(HABILITACION_CONTROL_DTO, HabilitacionControlResponse::class.java)
    }

    fun saveControlQualification(qualification: HabilitacionControlResponse) {
        prefs.setObject(HABILITACION_CONTROL_DTO, qualification)
    }

    /**
     * The mode is stored as the enum constant name by setConnectionMode, so the string returned
     * here matches a ConnectionMode name.
     */
    fun getConnectionMode(): String {
        return prefs.getString(MODO_CONEXION)
    }

    /**
     * Stores the current time as epoch milliseconds, which getLastConnection returns unchanged.
     */
    fun saveLastConnection() {
        prefs.setLong(ULTIMA_CONEXION, System.currentTimeMillis())
    }

    fun getLastConnection(): Long {
        return prefs.getLong(ULTIMA_CONEXION)
    }

    fun setConnectionMode(mode: ConnectionMode) {
        prefs.setString(MODO_CONEXION, mode.name)
    }

    fun setConnectionStatus(status: Boolean) {
        prefs.setBoolean(ESTADO_CONEXION, status)
    }

    fun getConnectionStatus(): Boolean {
        return prefs.getBoolean(ESTADO_CONEXION)
    }

    /**
     * Counts as active whenever a stored object deserializes to non-null; none of its contents are
     * checked.
     */
    fun isControlQualificationActive(): Boolean {
        val qualification: HabilitacionControlResponse? =
            prefs.getObject(HABILITACION_CONTROL_DTO, HabilitacionControlResponse::class.java)
        return qualification != null
    }

    fun usesCamera(): Boolean {
        return prefs.getBoolean(USES_CAMERA)
    }

    fun setUseCamera(use: Boolean) {
        prefs.setBoolean(USES_CAMERA, use)
    }

    fun allowsEntry(): Boolean {
        return prefs.getBoolean(ALLOWS_ENTRY)
    }

    fun setAllowEntry(allow: Boolean) {
        prefs.setBoolean(ALLOWS_ENTRY, allow)
    }

    fun setApkToken(token: String) {
        prefs.setString(TOKEN_APK, token)
    }

    fun getApkToken(): String {
        return prefs.getString(TOKEN_APK)
    }

    fun setDelayAccess(delay: Int) {
        prefs.setInt(DELAY_SYNC_ACCESS, delay)
    }

    fun getDelayAccess(): Int {
        return prefs.getInt(DELAY_SYNC_ACCESS)
    }

    fun setDelayLogs(delay: Int) {
        prefs.setInt(DELAY_SYNC_LOG, delay)
    }

    fun getDelayLogs(): Int {
        return prefs.getInt(DELAY_SYNC_LOG)
    }

    fun saveAccessQuantity(qty: Int) {
        prefs.setInt(CANTIDAD_ACCESOS, qty)
    }

    fun getAccessQuantity(): Int {
        return prefs.getInt(CANTIDAD_ACCESOS)
    }

    fun getDeviceLabel(): String {
        return prefs.getString(LABEL_DISPOSITIVO)
    }

    /**
     * Treats the user as logged in whenever the stored user name differs from the empty string.
     * What getString returns for a missing key therefore decides the logged-out case after
     * clearSession.
     */
    fun isUserLogedIn(): Boolean {
        return prefs.getString(USUARIO) != ""
    }

    /**
     * Log syncing counts as enabled for any non-zero delay, so storing 0 through setDelayLogs
     * turns it off.
     */
    fun logEnabled(): Boolean {
        return getDelayLogs() != 0
    }

    /**
     * Removes seven keys. The APK token, camera and re-entry flags, last connection time,
     * connection status, access count and device label survive.
     */
    fun clearSession() {
        prefs.clearAll(
            REGISTRATION_ID,
            MODO_CONEXION,
            DELAY_SYNC_ACCESS,
            DELAY_SYNC_LOG,
            USUARIO,
            HABILITACION_CONTROL_DTO,
            TOKEN_USER
        )
    }

    fun clearApkSession() {
        prefs.clearAll(
            LOGIN_APK_PASS,
            LOGIN_APK_USER
        )
    }

    fun getVersion(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return info.versionName
    }

    fun getDeviceId(context: Context): String {
        // API levels above 28 use ANDROID_ID; older devices go through the telephony path, which
        // needs READ_PHONE_STATE.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // A non-null IMEI is returned as "IMEI: " plus the value; otherwise the result is
                // the formatted string resource with Build.SERIAL.
                when (val imei = tm.deviceId) {
                    null -> String.format(
                        "%s",
                        context.resources.getString(R.string.get_serial_string, Build.SERIAL)
                    )
                    else -> "IMEI: $imei"
                }
            } else {
                // Without the permission, the method asks for it when given an Activity, with
                // request code 0, or logs an error otherwise. Both branches return an empty
                // string, so a caller must ask again after the grant to get an identifier.
                if (context is Activity) {
                    ActivityCompat.requestPermissions(
                        context,
                        arrayOf(Manifest.permission.READ_PHONE_STATE),
                        0
                    )
                } else {
                    Log.e("error", "Error al obtener información del sistema")
                }
                ""
            }
        }
    }

    fun makeUrlSecurity(): String {
        // Plain concatenation: a base URL of X yields X/acmetickets-seguridad, with no separator
        // added or removed.
        return String.format("%s%s", prefs.getBaseUrl(), SECURITY_URL)
    }

    fun makeUrlAccesos(): String {
        return String.format("%s%s", prefs.getBaseUrl(), ACCESOS_URL)
    }

    fun makeUrlDownLoad(): String {
        // Unlike the other builders, this one uses prefs.tickantelIp with a fixed https scheme
        // rather than the stored base URL.
        return String.format(
            "%s%s%s", "https://", prefs.tickantelIp, "/controlacceso/v1/dispositivos/apk"
        )
    }

}
