/*
 * Uploads the registration document files before the form is sent and swaps each local path in the
 * request JSON for its remote URL. The static entry point parses the JSON into the model, builds
 * one upload task per document, and hands them to a private instance holding the tasks and the
 * original JSON object. That instance runs all tasks through a governor sized to the task count,
 * then writes each task's result path back into the same JSON object, which is changed in place
 * and returned.
 */
package com.telvotia.autoinspekt.appmodules.registration.viewmodel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.registration.model.RegistrationRequestModel
import com.telvotia.autoinspekt.appmodules.registration.viewmodel.RegistrationConstants.AADHAR_DOC
import com.telvotia.autoinspekt.appmodules.registration.viewmodel.RegistrationConstants.CANCEL_CHEQUE
import com.telvotia.autoinspekt.appmodules.registration.viewmodel.RegistrationConstants.DRIVING_LICENSE
import com.telvotia.autoinspekt.appmodules.registration.viewmodel.RegistrationConstants.FREELANCER_SIGN
import com.telvotia.autoinspekt.appmodules.registration.viewmodel.RegistrationConstants.GST_CERTIFICATE
import com.telvotia.autoinspekt.appmodules.registration.viewmodel.RegistrationConstants.PAN_DOC
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIGsonConverters
import org.json.JSONException
import org.json.JSONObject

class OnlineOnlyUploadImagesToS3Manager private constructor(
    private val tasks: List<RegistrationImagesUploadToS3Task>,
    private val jsonObject: JSONObject) {
        
        private fun uploadAllImages(): JSONObject {

            // One thread per task: with a GST certificate there are six tasks, without it five.
            val effectiveThreadPoolSize = tasks.size
            val criticalSectionDelegate = RegistrationImagesUploadTasksGovernor(effectiveThreadPoolSize)
            criticalSectionDelegate.performBlockingOperationForUpload(tasks)

            try {
                // Reads s3UploadPath right after the governor call, so it relies on the uploads
                // having finished; fileName equals the model's serialized key, so put overwrites
                // the local path.
                for (uploadTask in tasks) {
                    jsonObject.put(uploadTask.fileName, uploadTask.s3UploadPath)
                }
            } catch (e: JSONException) {
                AIAppLogger.e("Unknown JSON Exception occurred" + e.message)
            }

            return jsonObject
        }

    companion object {

        fun uploadImagesToS3AssumingOnlineOnly(jsonObject: JSONObject): JSONObject {
            val gsonConverter = AIGsonConverters()
            var jsonAsString = jsonObject.toString()
            val registrationRequestModel: RegistrationRequestModel = Gson().fromJson(jsonAsString,object :
                TypeToken<RegistrationRequestModel>(){}.type)
            return OnlineOnlyUploadImagesToS3Manager(createUploadTasks(registrationRequestModel),jsonObject).uploadAllImages()
        }

        private fun createUploadTasks(registrationInfo: RegistrationRequestModel): List<RegistrationImagesUploadToS3Task>{
            val uploadTasks = ArrayList<RegistrationImagesUploadToS3Task>()
            val userCityId = registrationInfo.mobileNumber
            uploadTasks.add(RegistrationImagesUploadToS3Task(registrationInfo.panDocument, PAN_DOC))
            uploadTasks.add(RegistrationImagesUploadToS3Task(registrationInfo.aadharDocument, AADHAR_DOC))
            uploadTasks.add(RegistrationImagesUploadToS3Task(registrationInfo.cancelledCheck, CANCEL_CHEQUE))
            uploadTasks.add(RegistrationImagesUploadToS3Task(registrationInfo.drivingLicense, DRIVING_LICENSE))
            uploadTasks.add(RegistrationImagesUploadToS3Task(registrationInfo.signature, FREELANCER_SIGN))
            // The GST certificate is optional: an empty path adds no task, so its key keeps the
            // empty value.
            if (!"".equals(registrationInfo.gstCertificate, ignoreCase = true)) {
                AIAppLogger.d("Identified that there is GST Certificate to upload..")
                uploadTasks.add(RegistrationImagesUploadToS3Task(registrationInfo.gstCertificate, GST_CERTIFICATE))
            } else {
                AIAppLogger.d("Identified that there is no GST Certificate to upload")
            }
            return uploadTasks
        }
    }
}
