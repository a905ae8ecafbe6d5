/*
 * Pairs an avatar string with a mutable isClicked Boolean.
 */
package com.briretra.audiorecord.bean.user

data class AvatarInfo(
    var avatar: String,
    var isClicked : Boolean,
)
