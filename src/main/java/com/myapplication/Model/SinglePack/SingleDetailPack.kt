/*
 * Wraps a single Packages value together with a status flag and a message text.
 */
package com.myapplication.Model.SinglePack

data class SingleDetailPack(
    val message: String,
    val packages: Packages,
    val status: Boolean
)
