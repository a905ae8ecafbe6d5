/*
 * Groups a title, one DefrostPriceInfo and a list of PayRechargeWay entries in one mutable holder.
 */
package com.briretra.audiorecord.bean.pay

data class DefrostPayInfo(
    var title: String,
    var priceMenu: DefrostPriceInfo,
    var payRechargeWay: List<PayRechargeWay>,
)
