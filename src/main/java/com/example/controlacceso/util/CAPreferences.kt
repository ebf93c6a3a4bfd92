/*
 * Wraps one private SharedPreferences file with typed getters and setters, and stores objects as
 * Gson JSON strings. Getters use per-key defaults: the server IP key, the two synchronization
 * delay keys and accesoConfig differ from the general defaults. getBaseUrl builds an https address
 * from the stored server IP. Every write uses apply, so it is saved asynchronously.
 */
package com.example.controlacceso.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class CAPreferences(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCE_ID, Context.MODE_PRIVATE)

    fun setString(key: String, value: String){
        preferences.edit().putString(key, value).apply()
    }

    /**
     * An unset key returns the default, which is a fixed host for the IP key and an empty string
     * otherwise; a null result also becomes an empty string.
     */
    fun getString(key: String): String = if (key == TICKANTEL_IP) preferences.getString(key, "ticket-server.test.example") ?: ""
                                         else preferences.getString(key, "") ?: ""

    fun setInt(key: String, value: Int){
        preferences.edit().putInt(key, value).apply()
    }

    fun getInt(key: String): Int = if (key == "delaySincronizacionLogs" || key == "delaySincronizacionAccesos" ) preferences.getInt(key, VALUES.DEFAULT_DELAY_SYNCHRONIZATION)
                                   else preferences.getInt(key, VALUES.DEFAULT_INT_VALUE)

    fun setLong(key: String, value: Long){
        preferences.edit().putLong(key, value).apply()
    }

    fun getLong(key: String): Long = preferences.getLong(key, VALUES.LONG_DEFAULT_VALUE)

    fun setBoolean(key: String, value: Boolean){
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        // Booleans default to true, except accesoConfig, which defaults to false.
        val valorDefault =  key != "accesoConfig"
        return preferences.getBoolean(key, valorDefault)
    }

    fun <T> setObject(key: String, value: T){
        preferences.edit().putString(key, Gson().toJson(value)).apply()
    }

    /**
     * Reads the JSON string stored by setObject and deserializes it as clase.
     */
    fun <T> getObject(key: String, clase: Class<T>): T{
        val jsonString = getString(key)
        return Gson().fromJson(jsonString, clase)
    }

    fun clear(key: String){
        preferences.edit().remove(key).apply()
    }

    /**
     * All removals go through one editor and are saved with a single apply.
     */
    fun clearAll(vararg keys: String){
        preferences.edit().apply{
            keys.forEach {key ->
                remove(key)
            }
        }.apply()
    }

    var tickantelIp: String
        get() = getString(TICKANTEL_IP)
        set(value) = setString(TICKANTEL_IP, value)

    fun getBaseUrl(): String{
        val host = "https://"
        var path = "/apims"
        return String.format("%s%s%s",  host, tickantelIp, path)
    }

    companion object{
        private const val PREFERENCE_ID = "PREF_CA"
        const val TICKANTEL_IP = "tickantelIP"
    }
}
