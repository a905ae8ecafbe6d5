/*
 * One edit tool entry: a toolType code, a title and a resource id.
 */
package com.briretra.audiorecord.bean

data class EditTool(
    var toolType: Int,
    var title: String,
    var resId: Int
) {
    /**
     * Distinct codes 1 to 11 for toolType; the field is a plain Int, so other values are not
     * rejected.
     */
    companion object {
        const val TOOL_TYPE_CUT = 1
        const val TOOL_TYPE_SPEED = 2
        const val TOOL_TYPE_VOICE = 3
        const val TOOL_TYPE_MUSIC = 4
        const val TOOL_TYPE_COVER = 5
        const val TOOL_TYPE_SPLIT = 6
        const val TOOL_TYPE_LABEL = 7
        const val TOOL_TYPE_BEAUTIFIER = 8
        const val TOOL_TYPE_FADE_IN = 9
        const val TOOL_TYPE_COMPRESS = 10
        const val TOOL_TYPE_AUDIO_2_TEXT = 11
    }
}
