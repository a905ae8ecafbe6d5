/*
 * Wraps the list of VoiceInfo entries held under voice_list.
 */
package com.briretra.audiorecord.bean.audio

data class VoiceRoot(var voice_list: List<VoiceInfo>)
