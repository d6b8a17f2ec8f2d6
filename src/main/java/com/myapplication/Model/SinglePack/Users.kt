/*
 * Pairs a user's numeric id with a name, nested inside each Item.
 */
package com.myapplication.Model.SinglePack

data class Users(
    val id: Int,
    val name: String
)
