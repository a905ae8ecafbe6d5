/*
 * Wraps a list of AvatarInfo entries with an imageUrl string and a page_count integer.
 */
package com.briretra.audiorecord.bean.user

data class AvatarRoot(
    var list: List<AvatarInfo>,
    var imageUrl: String,
    var page_count: Int,

)
