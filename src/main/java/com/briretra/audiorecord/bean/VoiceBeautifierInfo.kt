/*
 * Voice beautifier option; isClick is its only mutable field.
 */
package com.briretra.audiorecord.bean

data class VoiceBeautifierInfo(
    val voiceType: Int,
    val typeId: Int,
    val name: String,
    val resId: Int,
    var isClick: Boolean
)
