/*
 * Parses the stored login result once, at construction, from the PREF_KEY_LOGIN_RESULT preference,
 * and answers role checks against that snapshot. A login saved later is seen only by a new
 * instance.
 */
package com.telvotia.autoinspekt.utils

import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.vo.enums.EvaluatorUserType

class AILoginResultUtility {

    var loginResult: LoginResult

   init {
       val objToShared = AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT")
       loginResult = AIGsonConverters().fromJson(objToShared)
   }

    fun isClientExecutiveLogin(): Boolean{
      return loginResult.usertype == EvaluatorUserType.AI_CLIENT_EXECUTIVE.value
    }

    fun isFreelancerLogin(): Boolean{
        return loginResult.usertype == EvaluatorUserType.AI_FREELANCER.value
    }

    fun isCanDoLogin(): Boolean{
        // True only when the user type is the RO value and roConfirmationMoving is exactly 1.
        return loginResult.usertype == EvaluatorUserType.AI_RO.value && loginResult.roConfirmationMoving == 1
    }

    fun isMFCLogin(): Boolean{
        return loginResult.clientId == 219
    }

    fun isMFCCanDoLogin(): Boolean{
        return loginResult.clientId == 219 || loginResult.clientId == 284
    }
}
