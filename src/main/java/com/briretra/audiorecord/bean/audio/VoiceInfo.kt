/*
 * Describes one voice; @JvmOverloads lets Java callers omit type (default "0") and isChoose
 * (default false).
 */
package com.briretra.audiorecord.bean.audio

data class VoiceInfo @JvmOverloads constructor(var voice_id: String, var name: String, var target_model: String, var type: String = "0", var isChoose: Boolean = false)
