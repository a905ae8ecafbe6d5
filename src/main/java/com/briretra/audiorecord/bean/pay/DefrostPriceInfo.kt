/*
 * Holds one price entry: text, original_price, discount_price and discount as Float values, plus a
 * tip.
 */
package com.briretra.audiorecord.bean.pay

data class DefrostPriceInfo(
    var text: String,
    var original_price: Float,
    var discount_price: Float,
    var discount: Float,
    var tip : String
)
