/*
 * Immutable record of a transaction id with its payment status text and integer status.
 */
package com.myapplication.Model.Payment

data class Data(
	val payment_status: String,
	val status: Int,
	val transaction_id: String
)
