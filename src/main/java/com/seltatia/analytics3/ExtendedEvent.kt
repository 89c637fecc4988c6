/*
 * Adds error and metadata logging to BaseEvent. Subclasses set a parameter and a tag, which
 * logWithMetadata sends; logError sends a throwable's class and message instead. Both log under
 * the event's own name, on top of the fixed metadata.
 */
package com.seltatia.analytics3

/**
 * Analytics event with error and metadata tracking.
 */
open class ExtendedEvent @JvmOverloads constructor(
    name: String,
    metadata: Map<String, String> = hashMapOf(),
    providerGroups: List<String> = emptyList()
) : BaseEvent(name, metadata, providerGroups) {

    private var parameter: String? = null
    private var tag: String? = null

    protected fun setTag(tag: String?) {
        this.tag = tag
    }

    protected fun setParameter(parameter: String?) {
        this.parameter = parameter
    }

    /**
     * A null throwable gives a null map, so only the fixed metadata is logged. For an IOException
     * with no message, error is IOException and error_message is empty.
     */
    fun logError(e: Throwable?) {
        logEvent(
            eventName = getEventName(),
            map = e?.let {
                mapOf(
                    "error" to it.javaClass.simpleName,
                    "error_message" to (it.message ?: "")
                )
            }
        )
    }

    fun logWithMetadata() {
        logEvent(
            eventName = getEventName(),
            map = mutableMapOf<String, String>().apply {
                addMetadata(this)
            }
        )
    }

    private fun addMetadata(map: MutableMap<String, String>) {
        // Unset values are sent as empty strings rather than left out, so both keys are always
        // present.
        map["parameter"] = parameter ?: ""
        map["tag"] = tag ?: ""
    }
}
