/*
 * Builds a LogItem for one log string and can be injected through its no-argument constructor.
 */
package com.seltatia.debug

import javax.inject.Inject

class LogItemFactory @Inject
constructor() {
    fun createItem(text: String): LogItem {
        return LogItem(text)
    }
}
