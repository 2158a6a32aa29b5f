/*
 * Supplies one Gson, one Retrofit service and one Room database per component, since each provider
 * is singleton-scoped and its result is cached after the first request.
 */
package com.telvotia.autoinspekt.di.modules

import android.app.Application

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule {
    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Singleton
    fun provideApiService(): AIRetrofitService {
        // The service instance comes straight from the factory; this module adds no configuration
        // of its own.
        return AIRetrofitFactory.getAIRetrofitService()
    }

    @Provides
    @Singleton
    fun provideDatabase(application: Application): AIRoomDatabase {
        return AIRoomDatabase.getDatabase(application)
    }
}
