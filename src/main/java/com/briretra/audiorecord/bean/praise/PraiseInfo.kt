/*
 * Bundles tutorial text, an integer entry_open, one PraiseDetail and tip text.
 */
package com.briretra.audiorecord.bean.praise

data class PraiseInfo(
    val tutorial: String,
    val entry_open: Int,
    val detail: PraiseDetail,
    val tip: String,
)
