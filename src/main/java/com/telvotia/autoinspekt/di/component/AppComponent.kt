/*
 * Defines the singleton-scoped Dagger graph built from the Android injection, app and repository
 * modules. A caller gets it through the factory, passing a context, then hands it the application,
 * home activity or leads fragment so their injected fields are filled.
 */
package com.telvotia.autoinspekt.di.component

import android.content.Context

import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.leadsdisplay.ui.LeadsDisplayFragment
import com.telvotia.autoinspekt.di.modules.AppModule
import com.telvotia.autoinspekt.di.modules.RepositoryModule
import com.telvotia.autoinspekt.startup.AIApplication

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class, RepositoryModule::class])
interface AppComponent {
    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context?): AppComponent
    }

    fun inject(homeActivity: HomeActivity)
    fun inject(aiApplication: AIApplication)
    fun inject(leadsDisplayFragment: LeadsDisplayFragment)
}
