/*
 * Holds one record with its date, status, ids, one Package and a list of Item entries.
 */
package com.talvotra.Model.Verify

data class Data(
    val date: String,
    val id: Int,
    val items: List<Item>,
    val `package`: Package,
    val package_id: String,
    val status: String,
    val subscription_id: String
)
