/*
 * Plain holder pairing a filter value map with gain, bias and limit.
 */
package com.seltatia.adjustment.filter

import java.util.HashMap

class FilterSet constructor(val filters: HashMap<String, Float>, val gain: Float, val bias: Float, val limit: Float) {
    companion object
}
