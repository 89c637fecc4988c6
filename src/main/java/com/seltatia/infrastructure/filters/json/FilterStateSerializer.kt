/*
 * Moshi adapter that stores a FilterSet as a flat string of "key;value;" pairs. It writes the
 * filter map first, then gain, bias and limit under the keys scale, tx and ty. For example,
 * {a=0.5} with 1, 0, 0 gives "a;0.5;scale;1.0;tx;0.0;ty;0.0;".
 */
package com.seltatia.infrastructure.filters.json

import com.seltatia.adjustment.filter.FilterSet
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class FilterStateSerializer {
  @ToJson fun toJson(filterState: FilterSet): String {
    val builder = StringBuilder()
    for (key in filterState.filters.keys) {
      builder.append(formatEntry(key, filterState.filters[key]))
    }

    builder.append(formatEntry("scale", filterState.gain))
            .append(formatEntry("tx", filterState.bias))
            .append(formatEntry("ty", filterState.limit))

    return builder.toString()
  }

  private fun formatEntry(key: String, value: Any?): String = "$key;$value;"

  @FromJson fun fromJson(json: String): FilterSet {
    val filters = HashMap<String, Float>()
    val elements = json.split(";")

    var scale = 1f
    var tx = 0f
    var ty = 0f
    // The trailing ';' leaves an empty last element, so the loop stops at size-2 and reads pairs
    // only. Missing scale, tx or ty keep 1, 0 and 0. A key containing ';' or a non-numeric value
    // breaks parsing.
    for (i in 0..elements.size - 2 step 2) {
      val key = elements[i]
      val value = elements[i + 1]

      when (key) {
        "scale" -> scale = value.toFloat()
        "tx" -> tx = value.toFloat()
        "ty" -> ty = value.toFloat()
        else -> filters.put(key, value.toFloat())
      }
    }

    return FilterSet(filters, scale, tx, ty)
  }
}
