/*
 * Declares two Koin modules. mymodule wires preferences, the session, the repositories and the
 * view models, and each get() is resolved from the declared types when the entry is first needed.
 * remoteModule builds the single Api used for network calls.
 */
package com.example.controlacceso.dependency_injection

import com.example.controlacceso.presenter.home.ScanViewModel
import com.example.controlacceso.remote.Api
import com.example.controlacceso.repository.AccessRepository
import com.example.controlacceso.repository.DeviceRepository
import com.example.controlacceso.repository.LogsRepository
import com.example.controlacceso.util.CAPreferences
import com.example.controlacceso.util.SessionManager
import com.example.controlacceso.util.URL
import com.example.controlacceso.viewmodel.AccessViewModel
import com.example.controlacceso.viewmodel.DeviceViewModel
import com.example.controlacceso.viewmodel.LogsViewModel
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

val mymodule = module {
    // Needs the Android context, so Koin must be started with androidContext before this entry is
    // resolved.
    single { CAPreferences(androidContext()) }
    single { SessionManager(get()) }
    // single entries are created once and shared by every consumer, so all view models see the
    // same repositories and session.
    single { AccessRepository(get(), get()) }
    single { LogsRepository(get(), get(), get()) }
    single { DeviceRepository(get()) }
    // viewModel entries give each owner its own instance, kept across configuration changes.
    viewModel { AccessViewModel(get(), get(), get()) }
    viewModel { LogsViewModel(get()) }
    // ScanViewModel takes the Application rather than injected dependencies.
    viewModel { ScanViewModel(androidApplication()) }
    viewModel { DeviceViewModel(get()) }
}

// Every call of Api passes its full @Url, built on the server setting (CAPreferences.tickantelIp)
fun remoteModule() = module {
    single<Api> {
        // Retrofit tries converters in the order they are added, so plain String bodies go through
        // the scalars converter and other types fall through to Gson.
        Retrofit.Builder()
            .baseUrl(URL.BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(Api::class.java)
    }
}
