/*
 * Wraps a list of wallet entries with a status flag and server message.
 */
package com.talvotra.Model.Wallet

data class WalletResponse(
        val data: List<Data>,
        val message: String,
        val status: Boolean
)
