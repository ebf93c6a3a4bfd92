/*
 * Shared base for the app's screens. On creation it builds three reusable dialogs (generic
 * loading, access-saving progress with a percentage, and a habilitación picker) and a Timer, then
 * calls the subclass hook initObservers. handleNetworkState turns an ApiCallState LiveData into
 * loading-dialog show and dismiss plus render or error callbacks, and observeDownload uses it to
 * ask for storage permission once a download call succeeds. The toolbar colour and title reflect
 * the session's connection mode, status and last connection time. The options menu, the input
 * dialogs and the logout timer read or clear the session and preferences.
 */
package com.example.controlacceso.presenter.activity

import android.Manifest
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.example.controlacceso.R
import com.example.controlacceso.remote.response.ConnectionMode
import com.example.controlacceso.util.ApiCallState
import com.example.controlacceso.util.CAPreferences
import com.example.controlacceso.util.INDEX
import com.example.controlacceso.util.MATERIAL_DIALOG
import com.example.controlacceso.util.SessionManager
import com.example.controlacceso.util.gone
import com.example.controlacceso.util.txtString
import com.example.controlacceso.util.toDateFormat
import com.example.controlacceso.util.toEditable
import com.example.controlacceso.util.vacia
import com.example.controlacceso.util.visible
import com.example.controlacceso.viewmodel.AccessViewModel
import com.example.controlacceso.viewmodel.LogsViewModel
import com.fondesa.kpermissions.extension.onAccepted
import com.fondesa.kpermissions.extension.onDenied
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.jetbrains.anko.intentFor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Timer
import java.util.TimerTask

open class BaseActivity : AppCompatActivity() {

    /**
     * Hook called last in onCreate, after the dialogs and timer exist, so subclass observers can
     * use them.
     */
    open fun initObservers() {}

    val preferences: CAPreferences by inject()
    val sessionManager: SessionManager by inject()
    val accessviewModel: AccessViewModel by viewModel()
    val logviewModel: LogsViewModel by viewModel()
    /**
     * These are assigned in onCreate; touching them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: MaterialDialog
    lateinit var dialogAccess: MaterialDialog
    lateinit var dialogHab: MaterialDialog
    lateinit var timer: Timer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.dialog = MaterialDialog(this).apply {
            customView(R.layout.dialogocargando)
            cornerRadius(MATERIAL_DIALOG.CORNER_RADIUS)
        }
        accessviewModel.progress()
        this.dialogAccess = MaterialDialog(this)
            .customView(R.layout.dialogocargandoaccesos)
                .apply {
                    // Inside apply, findViewById searches the dialog's views. The observer lives
                    // as long as the activity. A value above zero swaps the indeterminate bar for
                    // the determinate one, while zero leaves the indeterminate bar showing. For
                    // 40, for example, the bar is set to 40 and both texts are formatted with 40.
                    accessviewModel.accessProgressObserver.observable.observe(this@BaseActivity) {
                        if(it > 0){
                            findViewById<ProgressBar>(R.id.progressindeterminate).gone()
                            findViewById<ProgressBar>(R.id.progressBarAccesos).visible()
                        }
                        findViewById<ProgressBar>(R.id.progressBarAccesos).progress = it
                        findViewById<TextView>(R.id.porcent).text = String.format(resources.getString(R.string.save_access_percent_text,it))
                        findViewById<TextView>(R.id.value).text = String.format(resources.getString(R.string.save_access_value_text,it))
                    }
                    // Non-cancelable, so back or an outside tap cannot close it while accesses are
                    // being saved.
                    cancelable(false)
                    cornerRadius(MATERIAL_DIALOG.CORNER_RADIUS)
                }
        this.dialogHab = MaterialDialog(this).apply {
            customView(R.layout.dialogo_habilitacion)
            cornerRadius(MATERIAL_DIALOG.CORNER_RADIUS)
        }
        this.timer = Timer()
        initObservers()
    }

    fun showLoading() {
        // The dialog is dismissed before it is reconfigured and shown. With noAutoDismiss and no
        // cancel, it stays up until code dismisses it, normally handleNetworkState on success or
        // error.
        if(dialog.isShowing) dialog.dismiss()
        dialog.dismiss()
        dialog.cancelable(false)
        dialog.noAutoDismiss()
        dialog.show()

    }

    /**
     * The downloaded data is ignored. Success only triggers the READ_EXTERNAL_STORAGE request,
     * whose outcome goes to the two listener classes.
     */
    fun observeDownload() {
        handleNetworkState(
            showLoading = true,
            state = accessviewModel.downloadObserver.observable,
            render = {
                permissionsBuilder(Manifest.permission.READ_EXTERNAL_STORAGE).build().apply {
                    acceptedListener(DownloadAcceptedListener(this@BaseActivity))
                    deniedListener(DownloadDeniedListener(this@BaseActivity))
                    send()
                }
            })
    }

    /**
     * Observes for the activity's lifecycle. On LOADING, a given loading callback takes
     * precedence; the shared dialog is shown only when there is no callback and showLoading is
     * true. On SUCCESS the dialog is dismissed unless continueLoading is set, and data is asserted
     * non-null, so null data throws. Any other status passes the error's localizedMessage to the
     * callback (the error must be non-null) and then dismisses the dialog.
     */
    fun <T> handleNetworkState(
        showLoading: Boolean = false,
        state: LiveData<ApiCallState<T>>,
        render: ((T) -> Unit)? = null,
        error: ((String) -> Unit)? = null,
        loading: (() -> Unit)? = null,
        continueLoading: Boolean = false
                                                        ) {
        state.observe(this@BaseActivity) {
            when (it.status) {
                ApiCallState.Status.LOADING -> {
                    if(loading == null&& showLoading) showLoading()
                    else loading?.invoke()
                }
                ApiCallState.Status.SUCCESS -> {
                    if(!continueLoading) dialog.dismiss()
                    render?.invoke(it.data!!)
                }
                else -> {
                    error?.invoke(it.error!!.localizedMessage)
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Adapter for LiveData with a nullable payload. success gets the data asserted non-null, and
     * hidePrgDialog = false becomes continueLoading = true, so the loading dialog stays open after
     * success.
     */
    fun <T : Any> handleNetworkState(showPrgDialog: Boolean = false, observable: LiveData<ApiCallState<T?>>, success: (T) -> Unit,
                                     error: ((String) -> Unit)? = null, hidePrgDialog: Boolean = true) =
        handleNetworkState(showPrgDialog, observable, { data: T? -> success(data!!) }, error, continueLoading = !hidePrgDialog)

    /**
     * The stored mode string is compared with the enum names. ONLINE picks a colour by connection
     * status, OFFLINE has its own colour, and any other value falls back to hard_blue. The layout
     * must contain R.id.toolbar.
     */
    fun setToolbarColor() {
        if (sessionManager.getConnectionMode() == ConnectionMode.ONLINE.name) {
            if (sessionManager.getConnectionStatus()) {
                findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.connection_online_online))

            } else {
                findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.connection_online_offline))
            }
        } else if (sessionManager.getConnectionMode() == ConnectionMode.OFFLINE.name) {
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.connection_offline))
        } else {
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.hard_blue))
        }
        val ultimaConexion = sessionManager.getLastConnection()
        // A positive timestamp becomes a title such as "dd/MM/yyyy HH:mm". Zero or a negative
        // value shows the app name instead.
        if(ultimaConexion > 0L)findViewById<Toolbar>(R.id.toolbar).title = ultimaConexion.toDateFormat("dd/MM/yyyy HH:mm")
        else findViewById<Toolbar>(R.id.toolbar).title = resources.getString(R.string.app_name)
    }

    /**
     * The same dialog instance is reused, and each call replaces the RecyclerView's adapter before
     * showing it.
     */
    fun showHabilitacionDialog(adapter : GroupAdapter<GroupieViewHolder>){
        dialogHab.apply{
            cancelable(false)
            title(R.string.select_habilitacion)
            findViewById<RecyclerView>(R.id.rv_habilitaciones).adapter = adapter
            show()
        }
    }

    /**
     * Cancel only hides the dialog. Accept clears the session, opens LoginActivity and finishes
     * this activity, so back does not return to it.
     */
    private fun logOut() {
        MaterialDialog(this).apply {
            customView(R.layout.logout)
            cornerRadius(MATERIAL_DIALOG.CORNER_RADIUS)
            noAutoDismiss()
            title(R.string.logout_confirmation)
            message(text = getString(R.string.logout_confirm))
            negativeButton(R.string.cancel, click = { hide() })
            positiveButton(R.string.accept, click = {
                sessionManager.clearSession()
                cancel()
                startActivity(intentFor<LoginActivity>())
                finish()
            })
        }.show()

    }

    /**
     * noAutoDismiss keeps the dialog open when the code field is empty, with a toast shown.
     * Otherwise the entered text goes to onclick and the dialog hides.
     */
    fun showDialogManualInsert(onclick: (String) -> Unit) {
        MaterialDialog(this).apply {
            customView(R.layout.ingreso_manual_dialog)
            cornerRadius(MATERIAL_DIALOG.CORNER_RADIUS)
            noAutoDismiss()
            title(R.string.ticket_manual_message)
            negativeButton(R.string.cancel, click = { hide() })
            positiveButton(R.string.accept, click = {
                if(findViewById<EditText>(R.id.codigoTxt).vacia()) {
                    Toast.makeText(this@BaseActivity,resources.getString(R.string.fill_all_fields_message), Toast.LENGTH_SHORT).show()
                }else{
                    onclick(findViewById<EditText>(R.id.codigoTxt).txtString())
                    hide()
                }
            })
        }.show()
    }

    /**
     * The field is prefilled with the stored tickantelIp. Accept saves the field's text to
     * preferences before onclick runs, so the callback sees the new value.
     */
    fun showDialogChangeIP(onclick: () -> Unit) {
        MaterialDialog(this).apply {
            title(R.string.tickantel_port)
            customView(R.layout.cambiarip_dialog)
                    .findViewById<EditText>(R.id.tickantel_port)
                    .setText(preferences.tickantelIp.toEditable())
            cornerRadius(MATERIAL_DIALOG.CORNER_RADIUS)
            negativeButton(R.string.cancel, click = { hide() })
            positiveButton(R.string.accept, click = {
                preferences.tickantelIp = findViewById<EditText>(R.id.tickantel_port).txtString()
                onclick()
                hide()
            })
        }.show()
    }

    // Clears the session after 30 minutes
    fun activateTimerLogout() {
        // A cancelled Timer cannot schedule again, so a fresh one replaces it. Calling this again
        // restarts the countdown from zero.
        timer.cancel()
        timer = Timer()
        val logoutTimer = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread, not the main thread.
                sessionManager.clearSession()
            }
        }
        // 1800000 ms = 30 × 60 × 1000.
        timer.schedule(logoutTimer, 1800000L)
    }

    fun deactivateTimerLogout() {
        // After this the timer is unusable until activateTimerLogout creates a new one.
        timer.cancel()
    }

    //COMIENZAN LOS PROGRESS DIALOG

    fun showDialogLoadingAccess() {
        // Each showing resets to the indeterminate bar. The progress observer set up in onCreate
        // switches to the determinate bar once a value above zero arrives.
        this.dialogAccess.apply {
            getCustomView().findViewById<ProgressBar>(R.id.progressindeterminate).visible()
            getCustomView().findViewById<ProgressBar>(R.id.progressBarAccesos).gone()
            show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main_actions, menu)
        // Items are found by position through the INDEX constants, so the order of the menu
        // resource must match them.
        menu.getItem(INDEX.ACCESS_MENU_INDEX).isVisible = sessionManager.isUserLogedIn()
        menu.getItem(INDEX.LOGOUT_MENU_INDEX).isVisible = sessionManager.isUserLogedIn()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each known item triggers its navigation or the logout dialog. Whatever branch runs, the
        // value returned is the superclass's.
        when(item.itemId){
            R.id.action_logout -> {
                logOut()
            }
            R.id.action_configuration -> {
                startActivity(intentFor<Configuracion>())
            }
            R.id.action_accesos -> {
                startActivity(intentFor<AccessActivity>())
            }
            R.id.action_modo_datos -> {
                startActivity(intentFor<MetodoConexion>())
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * On denial a toast is shown and the same request is sent again, so it repeats until the
     * permission is accepted.
     */
    fun askPermission(permission : String, accessToken : String) {
        permissionsBuilder(permission).build().also {
            it.onAccepted { downloadApk(accessToken) }
            it.onDenied {
                Toast.makeText(this@BaseActivity,resources.getString(R.string.permission_needed),Toast.LENGTH_SHORT).show()
                askPermission(permission,accessToken)
            }
            it.send()
        }
    }

    private fun downloadApk(accessToken : String) {
        // Passes the device ID, the token, the URL built by the session manager and this activity
        // to the view model.
        accessviewModel.downloadApk(sessionManager.getDeviceId(this@BaseActivity), accessToken, sessionManager.makeUrlDownLoad(), this@BaseActivity)
    }

}
