/*
 * Builds the leads and image repositories, each around a DAO taken from the Room database that
 * AIRoomDatabase.getDatabase returns. Singleton scope makes every injection within one component
 * share the same repository.
 */
package com.telvotia.autoinspekt.di.modules

import android.app.Application

import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.repository.ImageRepository
import com.telvotia.autoinspekt.bl.repository.LeadsRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RepositoryModule {
    @Provides
    @Singleton
    fun provideLeadsRepository(application: Application): LeadsRepository {
        return LeadsRepository(AIRoomDatabase.getDatabase(application).leadsDao())
    }

    @Provides
    @Singleton
    fun provideImagesRepository(application: Application): ImageRepository {
        return ImageRepository(AIRoomDatabase.getDatabase(application).imagesDao())
    }
}
