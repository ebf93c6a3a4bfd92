// Stand-in for the ticketing backend that remote/Api.kt calls, which can't be had here: a small HTTP
// server on localhost (okhttp's MockWebServer does the HTTP) holding real state: the app's credentials,
// users, devices and their configuration, habilitaciones with their tickets, the tokens it issued, and
// the logs and push registrations it received. The app reaches it through its server setting
// (CAPreferences.tickantelIp = host). It serves HTTPS only, as the app calls it, with its own certificate for localhost.
package com.example.controlacceso.stubs

import com.example.controlacceso.local.db.Access
import com.example.controlacceso.local.dtos.AccessErrorDTO
import com.example.controlacceso.local.dtos.DeviceDTO
import com.example.controlacceso.remote.request.AuthenticateRequest
import com.example.controlacceso.remote.response.HabilitacionControlResponse
import com.example.controlacceso.remote.response.RegistrationDeviceResponse
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer

class TicketingBackend {

    class Habilitacion(val info: HabilitacionControlResponse, val users: Set<String>, val accesses: MutableList<Access>)

    val appCredentials = mutableMapOf("ca" to "ca")
    val users = mutableMapOf<String, String>()
    val devices = mutableMapOf<String, DeviceDTO>()
    val habilitaciones = mutableListOf<Habilitacion>()
    val logs = JsonArray()
    val registrations = mutableMapOf<String, String>()
    var requiredVersion = "1.0.0"
    val apk = "APK TA_Control_Acceso".toByteArray()

    private val appTokens = mutableSetOf<String>()
    private val userTokens = mutableMapOf<String, String>()
    private val gson = Gson()
    private val server = MockWebServer()

    /** The server's certificate for localhost: whoever calls it must trust it. */
    val certificate: HeldCertificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()

    init {
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
    }

    /** Starts the HTTPS server on [port] (0: any free port); the app's server setting is then [host]. */
    fun start(port: Int = 0): TicketingBackend {
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@TicketingBackend) { handle(request) }
        }
        server.start(port)
        return this
    }

    val host: String
        get() = "localhost:${server.port}"

    fun shutdown() = server.shutdown()

    fun habilitacion(id: Int) = habilitaciones.first { it.info.id == id }

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath()
        val post = request.method == "POST"
        val body = request.body.readUtf8()
        return when {
            post && path.endsWith("/autorizaciones/aplicaciones") -> {
                val credentials = gson.fromJson(body, AuthenticateRequest::class.java)
                if (appCredentials[credentials.usuario] != credentials.password) forbidden()
                else text(UUID.randomUUID().toString().also { appTokens.add(it) })
            }
            post && path.endsWith("/autorizaciones/usuarios") -> {
                val credentials = gson.fromJson(body, AuthenticateRequest::class.java)
                if (request.getHeader("access_token") !in appTokens || users[credentials.usuario] != credentials.password) forbidden()
                else text(UUID.randomUUID().toString().also { userTokens[it] = credentials.usuario })
            }
            path.endsWith("/dispositivos/apk") ->
                if (userOf(request.getHeader("access_token")) == null) forbidden()
                else MockResponse().setBody(Buffer().write(apk)).setHeader("Content-Type", "application/vnd.android.package-archive")
            path.endsWith("v1/accesos/sincronizar") -> deviceCall(request, request.getHeader("ca-header")) { device ->
                registrations[device.idDispositivo] = Regex("registrationId=([^&]*)").find(body)!!.groupValues[1]
                json(RegistrationDeviceResponse(device.id, device.idDispositivo, registrations[device.idDispositivo]!!,
                    device.etiqueta ?: "", "ONLINE", device.segundosSicronizacionAccesos, device.segundosSicronizacionLog,
                    System.currentTimeMillis(), device.usaCamara))
            }
            path.endsWith("v1/dispositivos") -> deviceCall(request, request.getHeader("ca-header")) { json(it) }
            path.endsWith("/admin/logs-pda") -> {
                if (userOf(request.getHeader("access_token")) == null) forbidden()
                else if (isOld(request.getHeader("Version"))) moved()
                else {
                    logs.addAll(JsonParser.parseString(body).asJsonArray)
                    MockResponse()
                }
            }
            else -> userCall(request, path, post, body)
        }
    }

    private fun userCall(request: RecordedRequest, path: String, post: Boolean, body: String): MockResponse {
        val url = request.requestUrl!!
        val user = userOf(request.getHeader("access_token")) ?: return forbidden()
        if (isOld(request.getHeader("version-apk"))) return moved()
        val deviceId = url.queryParameter("dispositivoId")
        return when {
            path.endsWith("/ca/configuracion") -> devices[deviceId]?.let { json(it) } ?: notFound()
            path.endsWith("/ca/habilitacion-acceso") -> json(habilitaciones.filter { user in it.users }.map { it.info })
            path.endsWith("/ca/accesos") -> {
                val habilitacion = habilitaciones.firstOrNull { it.info.id.toString() == url.queryParameter("habilitacionControlId") }
                    ?: return notFound()
                if (!post) {
                    val all = url.queryParameter("todos") == "true"
                    json(habilitacion.accesses.filter { all || it.estado != "NO_INGRESADO" })
                } else {
                    val errors = mutableListOf<AccessErrorDTO>()
                    for (item in JsonParser.parseString(body).asJsonArray.map { it as JsonObject }) {
                        val ticketId = item["ticketId"].asInt
                        val access = habilitacion.accesses.firstOrNull { it.ticketId == ticketId }
                        if (access == null) errors.add(AccessErrorDTO("Ticket inexistente", ticketId.toLong(), "NO_EXISTE"))
                        else {
                            access.estado = item["estado"].asString
                            access.ultimoDispositivo = deviceId
                            access.usuario = request.getHeader("usuario")
                        }
                    }
                    json(errors)
                }
            }
            else -> notFound()
        }
    }

    private fun deviceCall(request: RecordedRequest, token: String?, answer: (DeviceDTO) -> MockResponse): MockResponse {
        if (userOf(token) == null) return forbidden()
        if (isOld(request.getHeader("Version"))) return moved()
        return devices[request.getHeader("Authorization")]?.let(answer) ?: notFound()
    }

    private fun userOf(token: String?) = token?.let { userTokens[it] }

    private fun isOld(version: String?): Boolean {
        if (version == null) return false
        val have = version.split('.').map { it.toIntOrNull() ?: 0 }
        val need = requiredVersion.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(have.size, need.size)) {
            val a = have.getOrElse(i) { 0 }
            val b = need.getOrElse(i) { 0 }
            if (a != b) return a < b
        }
        return false
    }

    private fun text(value: String) = MockResponse().setBody(value).setHeader("Content-Type", "text/plain")
    private fun json(value: Any) = MockResponse().setBody(gson.toJson(value)).setHeader("Content-Type", "application/json")
    private fun forbidden() = MockResponse().setResponseCode(403)
    private fun notFound() = MockResponse().setResponseCode(404)
    private fun moved() = MockResponse().setResponseCode(301)
}
