/*
 * Sealed result type: Success holds the response, Error holds a failure text.
 */
package com.briretra.audiorecord.base.mvvm

/**
 * 请求结果包装类
 */
sealed class DataResult<out T> {
    data class Success<out T>(val response: T) : DataResult<T>()
    data class Error(val failStr: String) : DataResult<Nothing>()
}
