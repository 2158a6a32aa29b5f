/*
 * Keeps the Images table in step with capture and upload of inspection photos, using raw SQL
 * through ImagesDao. Captured images are upserted by lead id, image name and lead type. After an
 * upload, a row is marked with status 1 and given its server url, dimensions, size and network
 * readings. Rows still at status 0 show whether a lead has pending uploads. The uploaded rows, the
 * camera preference and the current connectivity are then assembled into a metrics JSON for the
 * lead.
 */
package com.telvotia.autoinspekt.bl.repository

import android.graphics.BitmapFactory

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.ImagesDao
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.AINetworkUtils

import java.io.File

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ImageRepository(private val dao: ImagesDao) : BaseRepository() {

    fun updateRawQuery(query: SupportSQLiteQuery): Int {
        return dao.updateRawQuery(query)
    }

    private fun getDataByRawQuery(supportSQLiteQuery: SupportSQLiteQuery): List<Images> {
        return dao.getDataByRawQuery(supportSQLiteQuery)
    }

    fun getAllImagesByLeadId(leadId: String): List<Images> {
        return dao.getAllImagesByLeadId(leadId)
    }

    /**
     * Upserts each image. When no row matches lead id, image name and lead type, it inserts with
     * insertWithIgnore, otherwise it updates. The first exception stops the remaining images and
     * is only logged.
     */
    suspend fun insertOrUpdateImageInTable(imagesList: ArrayList<Images>) {
        try {
            for (image in imagesList) {
                // toString on a null field gives the text "null", so such an image is matched
                // against that literal value.
                val query: SupportSQLiteQuery = SimpleSQLiteQuery(
                    "select * from Images where lead_id = ? AND image_name = ? AND lead_type = ?",
                    arrayOf<Any?>(
                        image.leadId.toString(),
                        image.imageName.toString(),
                        image.leadInspectionType.toString()
                    )
                )

                //if image is not present in image table
                if (getDataByRawQuery(query).isEmpty()) {

                    AIAppLogger.d("Image is not present so inserting :: ${image.imageName}")
                    dao.insertWithIgnore(image)
                } else {
                    AIAppLogger.d("Image is present so updating :: ${image.imageName}")
                    dao.update(image)
                }
            }
        } catch (ex: java.lang.Exception) {
            AIAppLogger.e(ex.message)
        }

    }

    //to check all image upload complete for given lead or not
    fun isAllImageUploadCompleteForGivenLead(lead: Leads): List<Images> {

        // Returns rows still waiting for upload (image_upload_status 0). An empty list means every
        // image of the lead is uploaded.
        val query: SupportSQLiteQuery = SimpleSQLiteQuery(
            "select * from Images where lead_id = ? and image_upload_status = 0",
            arrayOf<Any?>(lead.leadId.toString())
        )

        return getDataByRawQuery(query)

    }

    //update server url into image table
    fun updateImageSeverUrlIntoImagesTable(imageUrl: String?, image: Images, lead: Leads) {


        // Before decoding bitmap, just find out bitmap dimension
        val options = BitmapFactory.Options()
        // inJustDecodeBounds makes decodeFile read only the header and fill outWidth and outHeight
        // without allocating pixels. If the file cannot be decoded, they stay -1.
        options.inJustDecodeBounds = true
        options.inSampleSize = 1
        BitmapFactory.decodeFile(image.imageLocalPath, options)
        val width = options.outWidth
        val height = options.outHeight

        // Sets status 1 for the row matching lead id and image name. Dimension is stored as width,
        // "X", height, for example 1920X1080, and size is the file length in bytes, which is 0 if
        // the file is missing.
        val query: SupportSQLiteQuery = SimpleSQLiteQuery(
            "update Images set image_upload_status = 1, " +
                    "image_server_url = ?, " +
                    "image_upload_timestamp = ?, " +
                    "image_dimension = ?, " +
                    "image_size = ?, " +
                    "network_type = ?, " +
                    "network_upload_speed = ?, " +
                    "network_download_speed = ?" +
                    " where lead_id = ? and image_name = ?",
            arrayOf<Any?>(
                imageUrl,
                AICommonUtils.getDateTimeSeconds().toString(),
                width.toString() + "X" + height,
                File(image.imageLocalPath).length().toString(),
                AINetworkUtils.getNetworkSpeed().toString(),
                AINetworkUtils.getNetworkUploadSpeed().toString(),
                AINetworkUtils.getNetworkDownloadSpeed().toString(),
                lead.leadId.toString(),
                image.imageName.toString()
            )
        )

        updateRawQuery(query)
    }

    //get image matrix of uploaded images
    @Throws(JSONException::class)
    fun getImageMatrixOfUploadedImages(lead: Leads): JSONObject {

        // Only uploaded rows (status 1) contribute entries. With none, image_metrics is an empty
        // array but the other keys are still written.
        val query: SupportSQLiteQuery = SimpleSQLiteQuery(
            "select * from Images where lead_id = ? and image_upload_status = 1",
            arrayOf<Any?>(lead.leadId.toString())
        )

        val metricsJsonData = JSONObject()
        val jsonArray = JSONArray()

        //fetch images that are already uploaded
        val uploadedImages = getDataByRawQuery(query)

        if (uploadedImages.isNotEmpty()) {
            for (img in uploadedImages) {
                val imageMetric = JSONObject()
                // On Android's JSONObject, putting a null value removes the key, so null fields
                // simply don't appear in that image's metric object.
                imageMetric.put("image_name", img.imageName)
                imageMetric.put("image_size", img.imageSize)
                imageMetric.put("image_taken_timestamp", img.timestamp)
                imageMetric.put("image_uploaded_timestamp", img.imageUploadTimestamp)
                imageMetric.put("image_dimension", img.imageDimension)
                imageMetric.put("network_type", img.networkType)
                imageMetric.put("network_upload_speed", img.networkUploadSpeed)
                imageMetric.put("network_download_speed", img.networkDownloadSpeed)
                jsonArray.put(imageMetric)
            }
        }

        metricsJsonData.put("image_metrics", jsonArray)
        metricsJsonData.put(
            "default_camera", AIAppPreferences.getBooleanPreferenceValue(
                "PREF_KEY_DEFAULT_CAMERA"
            )
        )
        metricsJsonData.put("connectivity_metrics", getConnectivityMetrics())
        metricsJsonData.put("offline_completed_timestamp", lead.offlineCompletedTimestamp)

        return metricsJsonData
    }

    /**
     * Any exception is logged and the object built so far is returned, so later keys may be
     * absent.
     */
    private fun getConnectivityMetrics(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("network_type", AINetworkUtils.getNetworkSpeed())
            jsonObject.put(
                "network_upload_speed",
                AINetworkUtils.getNetworkUploadSpeed()
            )
            jsonObject.put(
                "network_download_speed",
                AINetworkUtils.getNetworkDownloadSpeed()
            )
        } catch (ex: java.lang.Exception) {
            AIAppLogger.e(ex.message)
        }

        return jsonObject
    }

}
