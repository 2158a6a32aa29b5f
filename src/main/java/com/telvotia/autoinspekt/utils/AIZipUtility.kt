/*
 * Extracts a zip archive at a given path into a target directory, creating a master-data folder
 * there first. Entries are read one after another: directory entries go through dirChecker, and
 * file entries are streamed through a 64 KiB buffer. Any file entry whose canonical path lands
 * outside the target is skipped. Empty arguments and any exception are only logged, so the caller
 * gets neither a result nor a thrown error.
 */
package com.telvotia.autoinspekt.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import kotlin.math.pow

object AIZipUtility
{
    fun unzip(zipFile: String, unzipLocation: String)
    {
        try
        {
            if (zipFile.isNotEmpty() && unzipLocation.isNotEmpty())
            {
                val zipInputStream = ZipInputStream(FileInputStream(zipFile))
                try
                {

                val fileNameList: File = File("$unzipLocation/master-data")
                // mkdir creates a single level only, so unzipLocation itself must already exist
                // for master-data to be created.
                if(!fileNameList.exists()) fileNameList.mkdir()

                while (true)
                {
                    // nextEntry returns null once the archive is exhausted, which ends the loop.
                    val zipEntry = zipInputStream.nextEntry ?: break

                    if (zipEntry.isDirectory)
                    {
                        dirChecker(zipEntry.name, unzipLocation)
                    }
                    else
                    {
                        val outputFile = File(unzipLocation, zipEntry.name)
                        // Skip entries that would be written outside the target directory
                        if (!outputFile.canonicalPath.startsWith(File(unzipLocation).canonicalPath + File.separator))
                        {
                            zipInputStream.closeEntry()
                            continue
                        }
                        // 2^16 = 65536 bytes, reused for every read of this entry.
                        val buffer = ByteArray(2.0.pow(16.0).toInt())
                        val fileOutputStream = FileOutputStream(outputFile)
                        try
                        {
                        var count = zipInputStream.read(buffer)
                        // read returns -1 at the end of the current entry, which stops the copy.
                        while (count > 0)
                        {
                            fileOutputStream.write(buffer, 0, count)
                            count = zipInputStream.read(buffer)
                        }
                        zipInputStream.closeEntry()
                        }
                        finally
                        {
                            // Closes the output file even when a read or write throws; that
                            // exception then reaches the outer catch and is logged.
                            fileOutputStream.close()
                        }
                        AIAppLogger.d( "Unzipped File :: ${zipEntry.name}")
                    }
                }
                }
                finally
                {
                    zipInputStream.close()
                }
                return
            }

            AIAppLogger.e("Unzipping Error:: zip file or unzip location is empty")

        }
        catch (e: Exception)
        {
            AIAppLogger.e("Unzipping Error:: ${e.message}")
            e.printStackTrace ()
        }
    }

    private fun dirChecker(fileName: String, unzipLocation: String)
    {
        // mkdirs also creates missing parents and is skipped when the path is already a directory.
        val file = File("$unzipLocation/$fileName")
        if (!file.isDirectory)
        {
            file.mkdirs()
        }
    }
}
