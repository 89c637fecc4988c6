package com.seltatia.api.analytics

/**
 * codes picks the model groups to return; ids lists models the client already has.
 */
class ModelsRequest(val codes: List<String>, val ids: List<String>)
