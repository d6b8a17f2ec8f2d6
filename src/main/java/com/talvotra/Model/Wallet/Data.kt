/*
 * Holds one wallet entry; amount, balance and branch accept whatever JSON value type arrives.
 */
package com.talvotra.Model.Wallet

data class Data(
        val amount: Any,
        val balance: Any,
        val branch: Any,
        val date: String,
        val description: String,
        val subscription_id: String,
        val type: String
)
