/*
 * Keeps per-lead video rows in the local Room table in step with uploads and with the server. Each
 * row moves through two flags: image_upload_status becomes 1 once a server URL is stored, and
 * main_api_synced becomes 1 once its details are marked as sent. The pending query returns only
 * rows between those two steps. Writes go through parameterised raw SQL handed to the DAO, and the
 * network call goes through the base class's safeApiCall.
 */
package com.telvotia.autoinspekt.bl.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.VideoDao
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Video
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.AINetworkUtils

import org.json.JSONObject

class VideoRepository(
        private val dao: VideoDao
) : BaseRepository() {

    fun updateRawQuery(query: SupportSQLiteQuery) {
        dao.updateRawQuery(query)
    }

    private fun getDataByRawQuery(query: SupportSQLiteQuery): List<Video> = dao.getDataByRawQuery(query)

    fun getAllVideosByLeadId(leadId: String):List<Video>{
        return dao.getAllVideosByLeadId(leadId)
    }
    /**
     * Upserts by hand, keyed on lead_id, image_name and lead_type. An existing row only has its
     * local path replaced, so its upload and sync flags are kept. Any exception is logged and ends
     * the loop, so later videos in the list are not written.
     */
    suspend fun insertOrUpdateVideoInTable(videos: ArrayList<Video>) {
        try {
            for (v in videos) {
                val selectQuery = "select * from Video where lead_id = ? AND image_name = ? AND lead_type = ?"
                // lead_type is bound as the text form of leadInspectionType, the same way the
                // update below binds it.
                val query = SimpleSQLiteQuery(selectQuery, arrayOf<Any?>(v.leadId, v.imageName, "${v.leadInspectionType}"))

                if (dao.getDataByRawQuery(query).isEmpty()) {
                    AIAppLogger.d("Video is not present so inserting :: ${v.imageName}")
                    dao.insertWithIgnore(v)
                } else {
                    AIAppLogger.d("Video is present so updating :: ${v.imageName}")
                    val updateQuery = "update Video set image_local_path = ? where lead_id = ? and image_name = ? and lead_type = ?"
                    updateRawQuery(SimpleSQLiteQuery(updateQuery, arrayOf<Any?>(v.imageLocalPath, v.leadId, v.imageName, "${v.leadInspectionType}")))
                }
            }
        } catch(e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
    /**
     * Returns this lead's videos whose file is uploaded but whose details are not yet marked as
     * sent to the server.
     */
    fun getVideosForLeadWihUploadCompleteStatus(lead: Leads): List<Video>{
        val query = "select * from Video where lead_id = ? and image_upload_status = 1 and main_api_synced = 0"
        return getDataByRawQuery(SimpleSQLiteQuery(query, arrayOf<Any?>(lead.leadId)))
    }
    /**
     * Marks one video as uploaded and stores the URL with the upload time, file dimension, file
     * size and network readings. Rows match on lead id and image name only. Failures, including
     * those in reading the file data, are logged rather than thrown.
     */
    fun updateVideoSeverUrlIntoVideoTable(url: String, video: Video, lead: Leads) {
        try {
            val dimension = AICommonUtils.getFileDimension(video.imageLocalPath)
            val size = AICommonUtils.getFileLength(video.imageLocalPath)
            val updateQuery = "update Video set image_upload_status = 1, " +
                    "image_server_url = ?, " +
                    "image_upload_timestamp = ?, " +
                    "image_dimension = ?, " +
                    "image_size = ?, " +
                    "network_type = ?, " +
                    "network_upload_speed = ?, " +
                    "network_download_speed = ? " +
                    "where lead_id = ? and image_name = ?"
            // The order must match the placeholders: the seven SET values first, then the lead id
            // and image name. Numbers are bound as strings.
            val args = arrayOf<Any?>(
                    url,
                    "${AICommonUtils.getDateTimeSeconds()}",
                    "${dimension}",
                    "${size}",
                    "${AINetworkUtils.getNetworkSpeed()}",
                    "${AINetworkUtils.getNetworkUploadSpeed()}",
                    "${AINetworkUtils.getNetworkDownloadSpeed()}",
                    lead.leadId,
                    video.imageName)
            updateRawQuery(SimpleSQLiteQuery(updateQuery, args))
        } catch(e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Issues one update per video. Setting main_api_synced to 1 drops the row from the pending
     * list.
     */
    fun updateVideoMainApiSyncStatusToVideoTable(videos: List<Video>){
        for(video in videos){
            val updateQuery = "update Video set main_api_synced = 1 where lead_id = ? and image_name = ?"
            updateRawQuery(SimpleSQLiteQuery(updateQuery, arrayOf<Any?>(video.leadId, video.imageName)))
        }
    }
    /**
     * Wraps the JSON as a request body and awaits the deferred call. The nullable result comes
     * from safeApiCall, which is given the message for its error handling.
     */
    suspend fun updateVideoDetailsToServer(body: JSONObject): AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
            call = {AIRetrofitFactory.aiRetrofitService.updateVideoDetailsToServerAsync(getRequestBody(body)).await()},
            errorMessage = "Error in updateVideoDetailsToServerAsync()"
        )
    }
}
