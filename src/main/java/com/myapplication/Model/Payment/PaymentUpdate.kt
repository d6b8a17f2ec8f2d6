/*
 * Pairs one payment Data record with a message and a boolean status flag.
 */
package com.myapplication.Model.Payment

data class PaymentUpdate(
	val `data`: Data,
	val message: String,
	val status: Boolean
)
