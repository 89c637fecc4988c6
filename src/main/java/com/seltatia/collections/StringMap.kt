package com.seltatia.collections

/**
 * A hash map with string keys and string values.
 */
class StringMap : HashMap<String, String>()
