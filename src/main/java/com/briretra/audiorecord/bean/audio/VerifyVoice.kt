/*
 * Groups three mutable strings: verify_url, verify_id and a display name.
 */
package com.briretra.audiorecord.bean.audio

data class VerifyVoice(var verify_url: String, var verify_id: String, var name: String)
