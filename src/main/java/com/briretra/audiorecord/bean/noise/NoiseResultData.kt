/*
 * Pairs a dB range text with its analysis and result texts, an Int level and a mutable isChoose
 * flag.
 */
package com.briretra.audiorecord.bean.noise

data class NoiseResultData(
    var dbRange: String,
    var dbAnalysis: String,
    var result: String,
    var level: Int,
    var isChoose: Boolean
)
