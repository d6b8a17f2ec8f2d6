/*
 * Holds an id and a name; each Item carries one such value.
 */
package com.talvotra.Model.Verify

data class Users(
    val id: Int,
    val name: String
)
