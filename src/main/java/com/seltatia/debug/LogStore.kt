/*
 * Process-wide in-memory list of log lines, shared through the companion; getLogs hands out the
 * list itself, so callers see later additions.
 */
package com.seltatia.debug

class LogStore {
    companion object {
        private val logs = ArrayList<String>()
        val getLogs: ArrayList<String>
            get() = logs

        /**
         * Starts the process with an empty log.
         */
        fun init() {
            clearLogs()
        }

        fun addLog(log: String) {
            getLogs.add(log)
        }

        fun clearLogs() {
            logs.clear()
        }
    }

}
