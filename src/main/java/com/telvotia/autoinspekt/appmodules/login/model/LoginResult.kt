/*
 * Holds the body of a login response as Gson maps it: each SerializedName gives the JSON key for
 * its property, and the nested ProfileData and Aws objects are parsed into their own types. Every
 * parameter has a default, so Kotlin also emits a no-argument constructor, and keys absent from
 * the JSON keep these defaults.
 */
package com.telvotia.autoinspekt.appmodules.login.model

import com.google.gson.annotations.SerializedName

/**
 * Only username, password and mobileVerified are var, so they can be reassigned after parsing;
 * mobileVerified starts as "NA" rather than empty, and numeric fields start at zero.
 */
data class LoginResult(
    @SerializedName("accessToken")
    val accessToken: String = "",
    @SerializedName("accessTokenExpiration")
    val accessTokenExpiration: Int = 0,
    @SerializedName("refreshToken")
    val refreshToken: String = "",
    @SerializedName("usertype")
    val usertype: Int = 0,
    @SerializedName("username")
    var username: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("email_id")
    val emailId: String = "",
    @SerializedName("userid")
    val userId: Int = 0,
    @SerializedName("clientid")
    val clientId: Int = 0,
    @SerializedName("pi_comp_id")
    val piCompId: Int = 0,
    @SerializedName("cd_comp_id")
    val cdCompId: Int = 0,
    @SerializedName("app_name")
    val appName: Int = 0,
    @SerializedName("allowed_companies")
    val allowedCompanies: String = "",
    @SerializedName("profile_data")
    val profileData: ProfileData = ProfileData(),
    @SerializedName("ro_confirmation_moving")
    val roConfirmationMoving: Int = 0,
    @SerializedName("report_enabled")
    val reportEnabled: Int = 0,
    @SerializedName("company_access")
    val companyAccess: String = "",
    @SerializedName("mob_companytype")
    val mobCompanytype: Int = 0,
    @SerializedName("aws")
    val aws: Aws = Aws(),
    @SerializedName("pi_insurers")
    val piInsurers: String = "",
    @SerializedName("profilepic")
    val profilepic: String = "",
    @SerializedName("security_deposit")
    val securityDeposit: Int = 0,
    @SerializedName("mobile_verified")
    var mobileVerified: String = "NA"

    )
