/*
 * Runs the login screen as a chain of network calls, each started from the success callback of the
 * one before. The login button authenticates the application. Its token is then used to
 * authenticate the typed user, which loads the device configuration and then the list of
 * habilitaciones. Picking one asks the log view model about an initial load, and the result
 * decides whether all accesses are downloaded before MainActivity opens. Results are stored in
 * sessionManager and preferences, and most failures clear the session.
 */
package com.example.controlacceso.presenter.activity

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.example.controlacceso.R
import com.example.controlacceso.adapter.HabilitacionItem
import com.example.controlacceso.remote.response.ConnectionMode
import com.example.controlacceso.remote.response.OperacionControlAcceso
import com.example.controlacceso.remote.response.TipoDeError
import com.example.controlacceso.util.txtString
import com.example.controlacceso.util.vacia
import com.fondesa.kpermissions.extension.onAccepted
import com.fondesa.kpermissions.extension.onDenied
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class LoginActivity : BaseActivity() {

    /**
     * Set to true only when a habilitacion is picked. The initialLoadObserver callback acts only
     * while it is true and resets it at once, so any value that arrives while it is false is
     * ignored.
     */
    var checkingInitialLoading = false
    /**
     * Shared with the habilitacion dialog. Its items are replaced each time a non-empty
     * habilitacion list arrives.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Stays empty until READ_PHONE_STATE is granted, so requests sent before that pass an empty
     * device id.
     */
    private var idDevice: String = ""
    /**
     * These views are resolved on first access, so they must not be touched before setContentView
     * runs in onCreate.
     */
    private val txtUname by lazy { findViewById<EditText>(R.id.txtUname) }
    private val txtPwd by lazy { findViewById<EditText>(R.id.txtPwd) }
    private val checkBoxShowPwd by lazy { findViewById<CheckBox>(R.id.checkBoxShowPwd) }
    private val btnLogin by lazy { findViewById<Button>(R.id.btnLogin) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The permission is requested on every onCreate, so idDevice is filled as soon as it is
        // granted.
        askForReadPhonePermission()

        // Clearing the transformation shows the password in plain text. Restoring
        // PasswordTransformationMethod masks it again.
        checkBoxShowPwd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                txtPwd.transformationMethod = null
            } else {
                txtPwd.transformationMethod = PasswordTransformationMethod()
            }
        }

        btnLogin.setOnClickListener {
            // The non-short-circuit or still checks both fields. If either is empty, only the
            // message is shown and no request is sent.
            if (txtUname.vacia() or txtPwd.vacia()) {
                Toast.makeText(
                    this,
                    resources.getString(R.string.fill_all_fields_message),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // With no IP stored in preferences, no request is sent and a message is shown
                // instead.
                if (preferences.tickantelIp.isNotEmpty()) {
                    // This call only starts the chain. Its result comes back through
                    // authenticateApkObserver in initObservers.
                    accessviewModel.authenticateApplication(
                        "ca",
                        "ca",
                        sessionManager.makeUrlSecurity()
                    )
                } else {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.login_no_tickantel_port_defined),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun askForReadPhonePermission() {
        val request = permissionsBuilder(Manifest.permission.READ_PHONE_STATE).build()
        request.onAccepted {
            //aceptado!
            idDevice = sessionManager.getDeviceId(this@LoginActivity)
        }
        request.onDenied {
            askForReadPhonePermission()
        }
        // The accept and deny handlers are attached before the request is sent, so they are in
        // place when the result comes back.
        request.send()
    }

    /**
     * Inicializa todos los observers
     */
    override fun initObservers() {

        // First link in the chain. The application token is stored and passed straight into user
        // authentication, with the username and password read from the fields at that moment.
        handleNetworkState(showPrgDialog = true,
            observable = accessviewModel.authenticateApkObserver.observable,
            success = {
                sessionManager.setApkToken(it)
                val user = txtUname.txtString()
                val pwd = txtPwd.txtString()
                accessviewModel.authenticateUser(it, user, pwd, sessionManager.makeUrlSecurity())
            }, error = {
                if (it.contains("403")) {
                    // A 403 in the error text discards the stored application token before the
                    // generic server error is shown.
                    sessionManager.clearApkSession()
                }
                toast(R.string.server_error)
            }, hidePrgDialog = true)

        // Second link in the chain. The user token and name are stored, then the configuration for
        // this device is requested with the stored token.
        handleNetworkState(
            observable = accessviewModel.authenticateUserObserver.observable, success = {
                sessionManager.setUserToken(it)
                sessionManager.setUserName(txtUname.txtString())

                accessviewModel.getConfigurations(
                    sessionManager.getUserToken(), idDevice, sessionManager.makeUrlAccesos()
                )

                toast(resources.getString(R.string.welcome))
            }, error = {
                handleError(it)
            }, hidePrgDialog = true)

        // Third link in the chain. The sync delays and the camera flag are always overwritten. The
        // habilitacion request then uses the stored token, the app version and the stored
        // username.
        handleNetworkState(
            observable = accessviewModel.getConfigurationObserver.observable,
            success = {
                sessionManager.setDelayAccess(it.segundosSicronizacionAccesos)
                sessionManager.setDelayLogs(it.segundosSicronizacionLog)

                if (!it.etiqueta.isNullOrEmpty()) {
                    // A null or empty label leaves any previously stored label unchanged. The
                    // registration id below follows the same rule.
                    preferences.setString(sessionManager.LABEL_DISPOSITIVO, it.etiqueta)
                }
                if (!it.idRegistro.isNullOrEmpty()) {
                    preferences.setString(sessionManager.REGISTRATION_ID, it.idRegistro)
                }
                sessionManager.setUseCamera(it.usaCamara)

                accessviewModel.getHabilitacionControl(
                    sessionManager.getUserToken(),
                    sessionManager.getVersion(this@LoginActivity),
                    idDevice,
                    sessionManager.getUserName(),
                    sessionManager.makeUrlAccesos()
                )
            },
            error = {
                handleError(it)
            },
            hidePrgDialog = true
        )

        handleNetworkState(observable = accessviewModel.habilitacionObserver.observable, success = {
            if (it.isNotEmpty()) {
                // The dialog is shown first and the shared adapter is then refilled. Clearing it
                // first keeps entries from an earlier response out of the list.
                showHabilitacionDialog(adapter)
                adapter.clear()
                adapter.addAll(it.map { item ->
                    HabilitacionItem(
                        item.descripcion,
                        item.funcion.nombre,
                        item.fechaHoraFuncion
                    ) { position ->
                        dialogHab.cancel()
                        // position indexes the same list the items were built from, so
                        // it[position] is the entry the user tapped.
                        sessionManager.saveControlQualification(it[position])
                        sessionManager.setAllowEntry(it[position].permiteReingreso)
                        // The reply is delivered through initialLoadObserver, which acts on it
                        // only because the flag is set on the next line.
                        logviewModel.existInitialLoading(it[position].id.toString())
                        checkingInitialLoading = true
                    }
                })
            } else {
                toast(resources.getString(R.string.no_habilitaciones))
                // An empty list ends the login by clearing the whole session.
                sessionManager.clearSession()
            }
        }, error = {
            handleError(it)
        })

        // The initial-sync log entry is written in both branches. It records the list size, which
        // is 0 for an empty list, and an empty string when no habilitacion is stored.
        handleNetworkState(observable = accessviewModel.allAccessObserver.observable, success = {
            if (it.isEmpty()) {
                handleSelectedHabilitacionError()
            } else {
                // For example, 250 accesses store a count of 250, set the mode to ONLINE and open
                // MainActivity.
                sessionManager.saveAccessQuantity(it.size)
                sessionManager.setConnectionMode(ConnectionMode.ONLINE)
                startActivity<MainActivity>()
                dialogAccess.cancel()
                finish()
            }
            logviewModel.saveLogInitialSynchronization(
                OperacionControlAcceso.ACCESO_SINC_INICIAL.name,
                it.size,
                sessionManager.getControlQualification()?.id?.toString() ?: "",
                sessionManager.getUserName(),
                sessionManager.getDeviceId(this),
                sessionManager.getConnectionMode()
            )
        }, error = {
            if (it.contains("301")) {
                // A 301 in the error text requests storage permission with the user token. The
                // error log and the habilitacion error handling still run afterwards.
                askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, sessionManager.getUserToken())
            }

            logviewModel.saveLogOperationError(
                it,
                TipoDeError.ERROR_DE_SISTEMA.name,
                OperacionControlAcceso.ACCESO_SINC_INICIAL.name,
                sessionManager.getControlQualification()?.id?.toString() ?: "",
                sessionManager.getUserName(),
                sessionManager.getDeviceId(this),
                sessionManager.getConnectionMode()
            )

            handleSelectedHabilitacionError()
        })

        logviewModel.initialLoadObserver.observable.observe(this) {
            if (checkingInitialLoading) {
                checkingInitialLoading = false
                dialog.dismiss()

                // A value of 0 downloads all accesses for the chosen habilitacion and shows the
                // loading dialog. Any other value opens MainActivity directly.
                if (it == 0) {
                    // If no habilitacion is stored, its id is sent as 0.
                    accessviewModel.getAllAccess(
                        sessionManager.getUserToken(),
                        sessionManager.getControlQualification()?.id?.toLong()
                            ?: 0,
                        sessionManager.getVersion(this),
                        idDevice,
                        sessionManager.makeUrlAccesos(),
                        true
                    )
                    showDialogLoadingAccess()
                } else {
                    startActivity<MainActivity>()
                    finish()
                }
            }
        }

        // observeDownload and the base observers are registered after this activity's own
        // observers.
        observeDownload()
        super.initObservers()
    }

    /**
     * Picks a message by checking the error text in order, so text containing both 301 and 403
     * takes the 301 branch. Every path ends by clearing the session.
     */
    private fun handleError(str: String) {
        if (str.contains("301")) {
            askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, sessionManager.getUserToken())
        } else if (str.contains("403")) {
            toast(resources.getString(R.string.no_autorizado))
        } else if (str.contains("403")) {
            toast(resources.getString(R.string.no_habilitaciones))
        } else {
            toast(resources.getString(R.string.server_error))
        }
        sessionManager.clearSession()
    }

    /**
     * Used when the access download fails or returns nothing. It clears the session and closes the
     * loading dialog, leaving the user on the login screen.
     */
    private fun handleSelectedHabilitacionError() {
        sessionManager.clearSession()
        dialogAccess.cancel()
        toast(resources.getString(R.string.select_habilitacion_error))
    }
}
