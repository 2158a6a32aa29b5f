/*
 * Gson type token that lets template JSON be parsed into a nullable
 * MasterDataRecordInspectionTemplate.
 */
package com.telvotia.autoinspekt.bl.viewmodel

import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordInspectionTemplate

public class MasterDataRecordInspectionTemplateTypeToken : TypeToken<MasterDataRecordInspectionTemplate?>() {}
