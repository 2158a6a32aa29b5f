/*
 * Groups one stored lead with its image and video rows for the offline list; either list may be
 * null.
 */
package com.telvotia.autoinspekt.appmodules.offlineleadspage.model

import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Video

data class OfflineLeadModel(
    val lead: Leads,
    val images: List<Images>?,
    val videos: List<Video>?
)
