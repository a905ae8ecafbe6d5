/*
 * Runs a suspending request and turns its BaseResponse into a DataResult: Success when isResult
 * holds, otherwise Error with the response message.
 */
package com.briretra.audiorecord.base.mvvm

import com.briretra.audiorecord.base.BaseResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * mvvm Model基类
 * 负责对数据操作
 */
open class BaseMvvmModel {

    /**
     * 封装结构请求返回的结果
     */
    suspend inline fun <T> launchRequestForResult(block: suspend () -> Any?): DataResult<T> {
        try {
            val response = block() as BaseResponse<*>
            if (response.isResult) {
                return DataResult.Success(response as T)
            } else {
                return DataResult.Error(response.msg!!)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a failed request.
            throw e
        } catch (e: Exception) {
            // A result that is not a BaseResponse, or a null msg, ends up here.
            return DataResult.Error("请求异常")
        }

    }
}
