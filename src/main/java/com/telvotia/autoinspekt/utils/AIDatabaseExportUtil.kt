/*
 * Copies the app's Room database file and its -shm and -wal companion files from the app's private
 * databases directory into an export folder, one file at a time. exportAllDatabase calls
 * exportDatabase once per file name. Each call copies only when external storage is mounted and
 * the source exists, and logs instead of throwing, so a missing or failing file never stops the
 * others.
 */
package com.telvotia.autoinspekt.utils

import android.app.Activity
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class AIDatabaseExportUtil {

    fun exportAllDatabase(context: Activity) {
        exportDatabase(context, "AIRoomDB")
        exportDatabase(context, "AIRoomDB-shm")
        exportDatabase(context, "AIRoomDB-wal")
    }


     private fun exportDatabase(
        context: Activity,
        databaseName: String
    ) {
        try {
            val folderPath = AICommonUtils.getBaseDirectoryPath(context, "AIRoomDB")
            val exportDir = File(folderPath)
            exportDir.mkdirs()
            val data  = Environment.getDataDirectory()

            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                // This path is resolved against Environment.getDataDirectory() and names the
                // databases folder of this package; File collapses the doubled slashes into single
                // separators.
                val currentDB = String.format("//data//%s//databases//%s", context.packageName, databaseName)
                val currentDBPath = File(data, currentDB)
                val backupDB = File(exportDir, databaseName)

                if (currentDBPath.exists()){
                    // Each level logs the failure before passing it outward
                    try {
                        FileInputStream(currentDBPath).channel.use { src ->
                            try {
                                // FileOutputStream truncates any earlier backup with the same
                                // name, and transferFrom asks for the whole source size starting
                                // at position 0.
                                FileOutputStream(backupDB).channel.use { dst ->
                                    dst.transferFrom(src, 0, src.size())
                                }
                            } catch (e: Exception) {
                                AIAppLogger.e("DatabaseExportHelper: Exception ${e.message}")
                                throw e
                            }
                        }
                        AIAppLogger.d("DB export successful")
                    } catch (e: Exception) {
                        AIAppLogger.e("DatabaseExportHelper: Exception ${e.message}")
                        throw e
                    }
                }

            }
        } catch (e: Exception) {
            AIAppLogger.e("DatabaseExportHelper: Exception ${e.message}")
        }
    }
}
