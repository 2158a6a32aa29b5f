/*
 * Uploads each lead's captured videos to S3 and then reports their details to the app server. A
 * caller picks leads with getAllLeadsForPendingMediaUpload and passes each one to
 * uploadMediaForSpecificLead. That method starts an S3 upload for each video not yet uploaded and
 * sends the others straight to onSuccess. onSuccess stores the server URL on an IO coroutine and
 * then, unless the lead is held back, calls updateVideoDetailsToServer. That call posts all of the
 * lead's upload-complete videos in one JSON body and marks them synced only when the response
 * succeeds.
 */
package com.telvotia.autoinspekt.bl.dal.remote.upload

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Video
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.bl.dal.remote.aws.AWSUploadListener
import com.telvotia.autoinspekt.bl.dal.remote.aws.S3VideoUploader
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.bl.repository.LeadsRepository
import com.telvotia.autoinspekt.bl.repository.VideoRepository
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AINetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as the listener for every S3VideoUploader it creates, so the overrides below receive the
 * upload callbacks.
 */
class VideoUploadManager : AbstractMediaUploadAndDownloadManager(), AWSUploadListener {
    private val leadsRepository: LeadsRepository
    private val videoRepository: VideoRepository

    init {
        val aiRoomDatabase = AIRoomDatabase.getDatabase(context = AIApplication.instance)
        leadsRepository = LeadsRepository(dao = aiRoomDatabase.leadsDao())
        videoRepository = VideoRepository(dao = aiRoomDatabase.videosDao())
    }

    /**
     * Skips any lead whose id contains OFF, because the doubled percent signs are plain LIKE
     * wildcards: 12OFF3 is excluded and 12345 is kept.
     */
    override fun getAllLeadsForPendingMediaUpload(): List<Leads> {
        val query: SupportSQLiteQuery =
            SimpleSQLiteQuery("select lead_id, main_api_synced, inspection_type, lead_reference_no, step_status from Leads where lead_id NOT LIKE '%%OFF%%' ")
        return leadsRepository.getLeadsByQuery(query)
    }

    override fun uploadMediaForSpecificLead(lead: Leads) {
        try {
            // Without a connection the lead is only logged and nothing is queued, so a later call
            // must retry it.
            if (AINetworkUtils.isNetworkConnected()) {
                val videos: List<Video> = videoRepository.getAllVideosByLeadId(leadId = lead.leadId)
                if (videos.isEmpty()) return

                AIAppLogger.d("Video upload count for lead Id ${lead.leadId} :: " + videos.size)
                for (video: Video in videos) {
                    // A video is pending only if it still has a local file and its status is 0.
                    // Any other video, for example one with status 1 or an empty path, goes to the
                    // else branch as already uploaded and reuses its stored server URL.
                    if (video.imageLocalPath.isNotEmpty() && video.imageUploadStatus == 0) {
                        AIAppLogger.d("Video upload to AWS S3 is pending for lead :: ${lead.leadId}")
                        S3VideoUploader(uploadListener = this).upload(video = video, lead = lead)
                    } else {
                        // Returns at once because onSuccess does its work in a coroutine, so the
                        // loop does not wait for the server sync.
                        onSuccess(
                            serverUrl = video.imageServerUrl,
                            lead = lead,
                            video = video,
                            image = null
                        )
                    }
                }
            } else {
                AIAppLogger.d("No Internet Connection Detected... giving up.")
            }
        } catch (e: Exception) {
            // An exception ends the loop for this lead's remaining videos and is only logged.
            AIAppLogger.e("Exception in uploadMediaForSpecificLead VideoUploadManager ::  " + e.message)
        }
    }

    /**
     * Runs from onSuccess, so it may be called once for each finished video of a lead.
     */
    suspend fun updateVideoDetailsToServer(lead: Leads) {
        try {
            val videos: List<Video> =
                videoRepository.getVideosForLeadWihUploadCompleteStatus(lead = lead)
            // Returning on an empty list also protects generateRequestObjectForVideoUpload, which
            // reads videos[0].
            if (videos.isEmpty()) return

            AIAppLogger.d("Video data upload to AI server is pending for lead :: ${lead.leadId} || with count :: " + videos.size)
            val requestObject: JSONObject = generateRequestObjectForVideoUpload(videos = videos)
            val aiBaseResponse: AIBaseResponse<ValuationAPIResponse>? =
                videoRepository.updateVideoDetailsToServer(body = requestObject)
            // Videos are marked synced only when a response exists and its status is true;
            // otherwise they stay unsynced for a later attempt.
            if (aiBaseResponse != null && aiBaseResponse.status!!) {
                videoRepository.updateVideoMainApiSyncStatusToVideoTable(videos = videos)
            }
        } catch (e: Exception) {
            AIAppLogger.e("updateVideoDetailsToServer :: " + e.message)
        }
    }

    /**
     * Takes lead_id and inspection_type from the first video, so the list must be non-empty and
     * hold one lead's videos. Each video becomes an entry with its metrics nested under
     * video_metrics, and the array is stored under the key images.
     */
    private fun generateRequestObjectForVideoUpload(videos: List<Video>): JSONObject {
        val requestObject = JSONObject()
        requestObject.put("lead_id", videos[0].leadId)
        requestObject.put("inspection_type", videos[0].leadInspectionType)

        val videoArray = JSONArray()
        for (video: Video in videos) {
            val video_obj = JSONObject()
            video_obj.put("short_video", video.imageServerUrl)
            video_obj.put("short_video_lat", video.imageLatitude)
            video_obj.put("short_video_long", video.imageLongitude)
            video_obj.put("short_video_timestamp", video.timestamp)
            video_obj.put("short_video_type", video.imageName)

            val video_metrics_obj = JSONObject()
            video_metrics_obj.put("video_size", video.imageSize)
            video_metrics_obj.put("video_dimension", video.imageDimension)
            video_metrics_obj.put("video_taken_timestamp", video.timestamp)
            video_metrics_obj.put("video_uploaded_timestamp", video.imageUploadTimestamp)
            video_metrics_obj.put("network_type", video.networkType)
            video_metrics_obj.put("network_upload_speed", video.networkUploadSpeed)
            video_metrics_obj.put("network_download_speed", video.networkDownloadSpeed)

            video_obj.put("video_metrics", video_metrics_obj)
            videoArray.put(video_obj)
        }
        requestObject.put("images", videoArray)
        return requestObject
    }

    /**
     * Does nothing unless both video and lead are given.
     */
    override fun onSuccess(serverUrl: String, lead: Leads?, video: Video?, image: Images?) {
        if (video != null && lead != null) {
            CoroutineScope(context = Dispatchers.IO).launch {
                // Only a video that has a local file gets serverUrl written. From the else branch,
                // serverUrl is the video's own stored URL.
                if (video.imageLocalPath.isNotEmpty()) {
                    videoRepository.updateVideoSeverUrlIntoVideoTable(
                        url = serverUrl,
                        video = video,
                        lead = lead
                    )
                }

                // PI CAN DO videos are synced only after the lead's main API sync has completed
                if (video.leadInspectionType == InspectionType.PI_CAN_DO.value && lead.mainApiSynced == 0) {
                    AIAppLogger.e("Skipping vVideoApiSync because lead MainApiSync is not completed")
                } else if (video.mainAPISynced == 0) {
                    updateVideoDetailsToServer(lead = lead)
                }
            }
        }
    }

    /**
     * Logs the percentage truncated to an integer; for example, 512 of 2048 bytes logs 25%.
     */
    override fun onProgress(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        AIAppLogger.d(
            "On Progress ID:: $id bytesCurrent:: $bytesCurrent bytesTotal:: $bytesTotal ${
                ((bytesCurrent.toFloat() / bytesTotal) * 100).toInt()
            }%"
        )
    }

    /**
     * Only logs the error and leaves the video record unchanged, so a later pass sees the video as
     * still pending.
     */
    override fun onError(id: Int, e: Exception) {
        AIAppLogger.e("startBackgroundProcess: Video Upload Exception :: " + e.message)
    }
}
