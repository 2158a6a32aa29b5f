/*
 * Upload callbacks: onSuccess gets the server URL plus whichever of lead, video or image applies;
 * onError and onProgress report by int id, with progress in bytes.
 */
package com.telvotia.autoinspekt.bl.dal.remote.aws

import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Video

interface AWSUploadListener {
    fun onSuccess(serverUrl: String, lead: Leads?, video: Video?, image: Images?)
    fun onError(id: Int, e: Exception)
    fun onProgress(id: Int, bytesCurrent: Long, bytesTotal: Long)
}
