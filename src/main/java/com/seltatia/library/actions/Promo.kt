/*
 * Promotional notice text attached to a style, serializable so LibraryStyle stays serializable.
 */
package com.seltatia.library.actions

import java.io.Serializable

class Promo(
    val id: String,
    val icon: String,
    val title: String,
    val message: String,
    val actionTitle: String,
    val actionUrl: String,
    val permalink: String
) : Serializable
