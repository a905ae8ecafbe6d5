/*
 * Immutable question-and-answer pair of strings, marked Serializable for Java serialization.
 */
package com.briretra.audiorecord.bean

import java.io.Serializable

data class AnswerBean(
    val question: String,
    val answer: String
):Serializable
