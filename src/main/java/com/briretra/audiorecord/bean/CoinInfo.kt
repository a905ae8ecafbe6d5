/*
 * Mutable holder of five strings; even cost is kept as text.
 */
package com.briretra.audiorecord.bean

data class CoinInfo(
    var costRule: String,
    var currency: String,
    var currencyText: String,
    var costText: String,
    var cost: String
)
