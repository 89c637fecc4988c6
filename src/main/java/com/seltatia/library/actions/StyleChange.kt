/*
 * A two-value enum telling whether a style was added or removed.
 */
package com.seltatia.library.actions

enum class StyleChange {
    ADD,
    REMOVE
}
