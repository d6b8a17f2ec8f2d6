/*
 * Holds a reply made of a message text and a status flag.
 */
package com.talvotra.Model.Approve

data class ApproveModel(
    val message: String,
    val status: Boolean
)
