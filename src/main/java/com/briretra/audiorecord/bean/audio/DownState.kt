/*
 * Holds one mutable Int, down, in a data class whose equality and copy cover only that value.
 */
package com.briretra.audiorecord.bean.audio

data class DownState(var down: Int)
