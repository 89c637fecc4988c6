/*
 * The catalogue's answer to a ModelsRequest: a list of models and an integer version.
 */
package com.seltatia.api.analytics

import com.seltatia.model.Model

class ModelsResponse(val models: List<Model>, val version: Int)
