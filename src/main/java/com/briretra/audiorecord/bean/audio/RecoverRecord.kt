/*
 * Pairs an audio id string with a Long time, serializable through Java serialization.
 */
package com.briretra.audiorecord.bean.audio

import java.io.Serializable

data class RecoverRecord(val audioId: String, val time: Long): Serializable
