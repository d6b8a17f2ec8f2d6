/*
 * Wraps a list of Data records with a message, a status flag and a used_time value.
 */
package com.talvotra.Model.Verify

data class ViewPackageResponse(
    val data: List<Data>,
    val message: String,
    val status: Boolean,
    val used_time: Int
)
