/*
 * Holds a pic string, a reward_days count, an integer status and reason text.
 */
package com.briretra.audiorecord.bean.praise

data class PraiseDetail(
    val pic: String,
    val reward_days: Int,
    val status: Int,
    val reason: String,
)
