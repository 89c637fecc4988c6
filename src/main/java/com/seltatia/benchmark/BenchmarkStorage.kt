/*
 * Persists benchmark state in a private SharedPreferences file: the crash-guard flag, the too-slow
 * flag, the success flag and the score. Every setter uses commit, which writes synchronously, so a
 * value such as isFatal is on disk before the benchmark continues. Unset flags read as false and
 * an unset mark reads as 0.
 */
package com.seltatia.benchmark

import android.annotation.SuppressLint
import android.content.Context
import javax.inject.Inject
import javax.inject.Named

class BenchmarkStorage @Inject constructor(
    @Named context: Context
) {
    private val preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)


    @set:SuppressLint("ApplySharedPref")
    var isFatal: Boolean
        get() = preferences.getBoolean(KEY_FATAL, false)
        set(value) {
            preferences.edit().putBoolean(KEY_FATAL, value).commit()
        }

    @set:SuppressLint("ApplySharedPref")
    var isTooSlow: Boolean
        get() = preferences.getBoolean(KEY_TOO_SLOW, false)
        set(value) {
            preferences.edit().putBoolean(KEY_TOO_SLOW, value).commit()
        }

    @set:SuppressLint("ApplySharedPref")
    var isSuccess: Boolean
        get() = preferences.getBoolean(KEY_SUCCESS, false)
        set(value) {
            preferences.edit().putBoolean(KEY_SUCCESS, value).commit()
        }

    /**
     * True only for a mark of at least 3 from a successful run not currently flagged fatal; with
     * nothing stored it is false.
     */
    val isQualified: Boolean get() = mark >= 3 && isSuccess && !isFatal

    @set:SuppressLint("ApplySharedPref")
    var mark: Float
        get() = preferences.getFloat(KEY_MARK, 0f)
        set(value) {
            preferences.edit().putFloat(KEY_MARK, value).commit()
        }

    companion object {
        private const val NAME = "benchmark"
        private const val KEY_FATAL = "BENCHMARK_FATAL"
        private const val KEY_TOO_SLOW = "BENCHMARK_TOO_SLOW"
        private const val KEY_SUCCESS = "BENCHMARK_SUCCESS"
        private const val KEY_MARK = "BENCHMARK_MARK"
    }
}
