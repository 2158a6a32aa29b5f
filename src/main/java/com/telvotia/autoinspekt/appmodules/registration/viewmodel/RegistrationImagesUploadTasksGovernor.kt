/*
 * Runs the document upload tasks in parallel through the background-tasks library, using a thread
 * policy that turns off single-threaded execution and a pool size chosen by the caller.
 */
package com.telvotia.autoinspekt.appmodules.registration.viewmodel

import com.talmeria.mfcandroidbackgroundtasks.AbstractBackgroundTasksGovernor
import com.talmeria.mfcandroidbackgroundtasks.PostExecutionCallback
import com.telvotia.autoinspekt.utils.AIAppLogger

class RegistrationImagesUploadTasksGovernor(maximumPoolSize: Int) :
    AbstractBackgroundTasksGovernor<RegistrationImagesUploadTasksGovernor,
            RegistrationImagesThreadPolicyDelegate,
            RegistrationImagesUploadToS3Task,
            PostExecutionCallback<RegistrationImagesUploadTasksGovernor>>(
        maximumPoolSize
    ) {

    fun performBlockingOperationForUpload(tasks: List<RegistrationImagesUploadToS3Task>) {
        // Passes itself as the governor; the completion callback only logs and hands no result
        // back.
        performLongRunningTasks(this,
            RegistrationImagesThreadPolicyDelegate(),
            tasks,object : PostExecutionCallback<RegistrationImagesUploadTasksGovernor> {
                override fun onComplete(governor: RegistrationImagesUploadTasksGovernor) {
                    AIAppLogger.d("Registration upload images process has completed..")
                }
            })
    }
}
