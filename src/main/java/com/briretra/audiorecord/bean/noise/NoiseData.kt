/*
 * Records one noise measurement: start and end times, duration, address, and average, maximum and
 * minimum dB.
 */
package com.briretra.audiorecord.bean.noise

import java.io.Serializable

import org.litepal.crud.LitePalSupport

/**
 * Extending LitePalSupport gives instances LitePal's save and query methods, and Serializable lets
 * them be Java-serialized.
 */
data class NoiseData(var startTime: Long, var endTime: Long, var duration: Long, var address: String, var averageDb: Float,
                     var maxDb: Float, var minDb: Float): LitePalSupport(), Serializable
