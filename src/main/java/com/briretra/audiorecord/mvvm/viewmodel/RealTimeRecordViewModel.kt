/*
 * Queries, submits and charges for real-time recordings by sending the caller's parameter map to
 * the server through launchFlow. Every call passes isSilent = true and wraps the caller's handlers
 * in MappingCallback objects. Callers pass the handlers failure first, while launchFlow receives
 * the success wrapper first.
 */
package com.briretra.audiorecord.mvvm.viewmodel

import com.briretra.audiorecord.base.mvvm.BaseViewModel
import unnamed.AudioFileModel
import unnamed.Invokable
import unnamed.MappingCallback
import unnamed.RetrofitProvider

class RealTimeRecordViewModel: BaseViewModel() {
    val uploadType = AudioFileModel(8)
    /**
     * The map goes to the service exactly as given. No fields such as member id or channel are
     * added here, unlike the upload reports.
     */
    fun queryRealTimeRecord(
        realTimeRecord: HashMap<String, Any>,
        failure: Invokable,
        success: Invokable
    ) {
        launchFlow({
            RetrofitProvider.getServiceB().queryRealTimeRecord(realTimeRecord)
        }, MappingCallback(2, success), MappingCallback(
            3, failure), isSilent = true)
    }

    fun submitRealTimeRecord(
        realTimeRecord: HashMap<String, Any>,
        failure: Invokable,
        success: Invokable
    ) {
        launchFlow({
            RetrofitProvider.getServiceB().submitRealTimeRecord(realTimeRecord)
        }, MappingCallback(4, success), MappingCallback(
            5, failure), isSilent = true)
    }

    /** Takes the coins of a saved real-time recording; the server answers with the user. */
    fun deductCoin(
        params: HashMap<String, String>,
        failure: Invokable,
        success: Invokable
    ) {
        // The parameter map here is typed String to String, unlike the Any values the two calls
        // above accept.
        launchFlow({
            RetrofitProvider.getServiceB().deductCoin(params)
        }, MappingCallback(2, success), MappingCallback(
            3, failure), isSilent = true)
    }
}
