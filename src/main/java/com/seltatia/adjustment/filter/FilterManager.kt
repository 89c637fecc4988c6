/*
 * Owns one GPU filter per effect and wraps each in a FilterAdjustment keyed by AdjustmentType,
 * created on first request and cached in filtersByType. Callers get adjustments through filterFor
 * or filtersFor and set their values, then call createGpuState to build an AdjustableFilter from
 * the adjustments whose value differs from their default. currentState and applyState turn the
 * cached values into a name-to-value map and back, so an edit can be saved and restored. Some
 * types wrap the same filter instance, so their adjustments write into one shared object.
 */
package com.seltatia.adjustment.filter

import android.graphics.PointF
import com.seltatia.adjustment.gpu.AdjustableFilter
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter
import javax.inject.Inject

class FilterManager @Inject constructor() {

    // Filters
    private val exposureFilter = GPUImageExposureFilter()
    private val brightnessFilter = GPUImageBrightnessFilter()
    private val sharpnessFilter = SharpnessFilter()
    private val contrastFilter = ContrastFilter()
    /**
     * HIGHLIGHT and SHADOWS both wrap this one instance, each setting its own parameter on it.
     */
    private val toneFilter = ToneFilter()
    private val saturationFilter = GPUImageSaturationFilter()
    private val gammaFilter = GPUImageGammaFilter()
    private val vibranceFilter = VibranceFilter()
    /**
     * TEMPERATURE and TINT both wrap this one instance, each setting its own parameter on it.
     */
    private val whiteBalanceFilter = GPUImageWhiteBalanceFilter()
    /**
     * Starts centred at (0.5, 0.5) with a black colour, start 0.55 and end 0; the VIGNETTE
     * adjustment overwrites colour, start and end whenever its value changes.
     */
    private val vignetteFilter = GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(0.0f, 0.0f, 0.0f), 0.55f, 0.0f)
    private val hueFilter = GPUImageHueFilter()


    /**
     * Holds only adjustments created so far; only these are saved, reset, compared or sent to the
     * GPU state.
     */
    private val filtersByType = HashMap<AdjustmentType, FilterAdjustment<*>>()

    /**
     * Keys must be AdjustmentType names, because valueOf throws IllegalArgumentException for any
     * other string; each named adjustment is created if missing and given the stored value, or its
     * default when the lookup yields null.
     */
    fun applyState(state: HashMap<String, Float>) {
        state.keys.forEach { type ->
            val filter = filterFor(AdjustmentType.valueOf(type))
            filter.value = state[type] ?: filter.defaultValue
        }
    }

    /**
     * Covers only adjustments already created, keyed by enum name, so the result can be passed
     * back to applyState.
     */
    fun currentState(): HashMap<String, Float> {
        val filterStates = HashMap<String, Float>()

        filtersByType.keys.forEach {
            filterStates[it.name] = filtersByType[it]?.value ?: 0.0f
        }

        return filterStates
    }

    /**
     * Returns one adjustment per argument in argument order, creating missing ones; a repeated
     * type yields the same cached object twice.
     */
    fun filtersFor(vararg filterTypes: AdjustmentType): List<FilterAdjustment<*>> {
        val filters = arrayListOf<FilterAdjustment<*>>()

        filterTypes.forEach {
            filters.add(filterFor(it))
        }

        return filters
    }

    /**
     * The first request creates and caches the adjustment, so later calls return the same object
     * with the value set on it.
     */
    fun filterFor(type: AdjustmentType): FilterAdjustment<*> {
        return filtersByType[type] ?: createFilter(type)
    }

    /**
     * Only adjustments already created are reset; types never requested stay absent from the
     * cache.
     */
    fun resetAll() {
        filtersByType.keys.forEach {
            filterFor(it).reset()
        }
    }

    fun createGpuState(): AdjustableFilter {
        return AdjustableFilter(activeFilters())
    }

    private fun activeFilters(): List<FilterAdjustment<*>> {
        val activeParams = ArrayList<FilterAdjustment<*>>()

        // An adjustment counts as active when its value differs from its default; the order
        // follows HashMap iteration over the cache, not the order in which types were created.
        filtersByType.values.forEach { filter ->
            if (!activeParams.contains(filter) && (filter.value != filter.defaultValue)) activeParams.add(filter)
        }

        // Brightness filter is set by default
        if (activeParams.isEmpty()) activeParams.add(filterFor(AdjustmentType.BRIGHTNESS))

        // The list is never empty: with nothing active it holds the brightness adjustment, created
        // if needed.
        return activeParams
    }

    /**
     * Each branch passes the shared filter, its type, two float bounds, the integer bounds -100
     * and 100, and a default, then overrides onValueChanged to push the value into that filter.
     */
    private fun createFilter(filterType: AdjustmentType): FilterAdjustment<*> {
        // The when is an expression and must cover every AdjustmentType, so a new enum constant
        // needs its own branch here.
        val adjustableParam = when (filterType) {
            AdjustmentType.EXPOSURE -> {
                object :
                    FilterAdjustment<GPUImageExposureFilter>(
                        exposureFilter, AdjustmentType.EXPOSURE,
                        -0.4f, 0.4f, -100, 100,
                        0.0f
                    ) {
                    override fun onValueChanged(value: Float) {
                        filter.setExposure(value)
                    }
                }
            }
            AdjustmentType.BRIGHTNESS -> {
                object :
                    FilterAdjustment<GPUImageBrightnessFilter>(
                        brightnessFilter, AdjustmentType.BRIGHTNESS,
                        -0.1f, 0.1f, -100, 100,
                        0.0f
                    ) {
                    override fun onValueChanged(value: Float) {
                        filter.setBrightness(value)
                    }
                }
            }
            AdjustmentType.SHARPNESS -> {
                object :
                    FilterAdjustment<SharpnessFilter>(
                        sharpnessFilter, AdjustmentType.SHARPNESS,
                        0.0f, 0.5f, 0, 100,
                        0.0f
                    ) {
                    override fun onValueChanged(value: Float) {
                        filter.setSharpness(value)
                    }
                }
            }
            AdjustmentType.CONTRAST -> {
                object :
                    FilterAdjustment<ContrastFilter>(
                        contrastFilter, AdjustmentType.CONTRAST,
                        0.8f, 1.2f, -100, 100,
                        1.0f
                    ) {
                    override fun onValueChanged(value: Float) {
                        if (value < 1) {
                            filter.setContrast(value)
                        } else {
                            filter.setContrast(value)
                        }
                    }
                }
            }
            AdjustmentType.HIGHLIGHT -> {
                object :
                    FilterAdjustment<ToneFilter>(
                        toneFilter, AdjustmentType.HIGHLIGHT,
                        0.5f, 1.5f, -100, 100,
                        1.0f
                    ) {
                    override fun onValueChanged(value: Float) {
                        filter.setHighlights(value)
                    }
                }
            }
            AdjustmentType.SHADOWS -> {
                object :
                    FilterAdjustment<ToneFilter>(
                        toneFilter, AdjustmentType.SHADOWS,
                        0.5f, 1.5f, -100, 100,
                        1.0f
                    ) {
                    override fun onValueChanged(value: Float) {
                        filter.setShadows(value)
                    }
                }
            }
            AdjustmentType.SATURATION -> {
                object :
                    FilterAdjustment<GPUImageSaturationFilter>(
                        saturationFilter, AdjustmentType.SATURATION,
                        0.3f, 1.7f, -100, 100,
                        1.0f
                    ) {
                    override fun onValueChanged(value: Float) {
                        filter.setSaturation(value)
                    }
                }
            }
            AdjustmentType.VIBRANCE -> {
                object :
                    FilterAdjustment<VibranceFilter>(
                        vibranceFilter, AdjustmentType.VIBRANCE,
                        -0.3f, 0.3f, -100, 100,
                        0.0f
                    ) {
                    override fun onValueChanged(value: Float) {
                        filter.setVibrance(value)
                    }
                }
            }
            AdjustmentType.TEMPERATURE -> {
                object :
                    FilterAdjustment<GPUImageWhiteBalanceFilter>(
                        whiteBalanceFilter, AdjustmentType.TEMPERATURE,
                        4000.0f, 6000.0f, -100, 100,
                        5000.0f
                    ) {
                    override fun onValueChanged(value: Float) {
                        if (value > 5000f) {
                            filter.setTemperature(value)
                        } else {
                            filter.setTemperature(value)
                        }
                    }
                }
            }
            AdjustmentType.TINT -> {
                object :
                        FilterAdjustment<GPUImageWhiteBalanceFilter>(
                            whiteBalanceFilter, AdjustmentType.TINT,
                            -20.0f, 20.0f, -100, 100,
                            0.0f
                        ) {
                    override fun onValueChanged(value: Float) {
                        filter.setTint(value)
                    }
                }
            }
            AdjustmentType.VIGNETTE -> {
                object :
                    FilterAdjustment<GPUImageVignetteFilter>(
                        vignetteFilter, AdjustmentType.VIGNETTE,
                        0.7f * 1.0f, 1.3f * 1.0f, -100, 100,
                        1.0f * 1.0f
                    ) {


                    override fun onValueChanged(value: Float) {
                        // Values are mirrored about 1.0: both 1.2 and 0.8 give stateValue 0.8,
                        // start 0.55 - 0.2 = 0.35 and end 0.8, differing only in colour; the
                        // default 1.0 gives start 0.55 and end 1.0.
                        var stateValue = value
                        // Values above the default darken the edges, values below lighten them
                        if (stateValue >= 1.0f) {
                            stateValue = 2.0f - stateValue
                            filter.setVignetteColor(floatArrayOf(0.0f, 0.0f, 0.0f))
                        } else {
                            filter.setVignetteColor(floatArrayOf(1.0f, 1.0f, 1.0f))
                        }

                        // Start works out to stateValue - 0.45, so the band between start and end
                        // keeps a width of 0.45 and only shifts.
                        filter.setVignetteStart(.55f - (1.0f - stateValue))
                        filter.setVignetteEnd(stateValue)
                    }
                }
            }
            AdjustmentType.HUE -> {
                object :
                    FilterAdjustment<GPUImageHueFilter>(
                        hueFilter, AdjustmentType.HUE,
                        0.0f, 360.0f, -100, 100,
                        180.0f
                    ) {
                    /**
                     * At exactly the default of 180 no call is made, so the filter keeps the hue
                     * it last received; above it the value is lowered by one, so 200 sends 199,
                     * while 100 is sent unchanged.
                     */
                    override fun onValueChanged(value: Float) {
                        if (value < defaultValue) {
                            filter.setHue(value)
                        } else if (value > defaultValue) {
                            filter.setHue(value - 1)
                        }
                    }
                }
            }
            AdjustmentType.GAMMA -> {
                object :
                    FilterAdjustment<GPUImageGammaFilter>(
                        gammaFilter, AdjustmentType.GAMMA,
                        0.5f, 1.5f, -100, 100,
                        1.0f
                    ) {
                    /**
                     * Inverts the range about 1: 0.5 becomes gamma 1.5, 1.5 becomes 0.5, and the
                     * default 1.0 stays 1.0.
                     */
                    override fun onValueChanged(value: Float) {
                        filter.setGamma(2 - value)
                    }
                }
            }
        }

        // Storing the new adjustment here brings it into currentState, resetAll, activeFilters and
        // equals.
        return adjustableParam.also {
            filtersByType[filterType] = it
        }
    }

    /**
     * Types created in either manager are checked, each by value.
     */
    override fun equals(other: Any?): Boolean {
        // A type cached in only one of the two managers makes them unequal, even at its default
        // value; a value that is not a FilterManager falls to the identity check.
        if (other is FilterManager) {
            (filtersByType.keys + other.filtersByType.keys).forEach { key ->
                val thisFilter = other.filtersByType[key]
                val otherFilter = filtersByType[key]

                if ((thisFilter == null && otherFilter != null) ||
                    (thisFilter != null && otherFilter == null) ||
                    (thisFilter != null && otherFilter != null && thisFilter.value != otherFilter.value)
                ) {
                    return false
                }
            }

            return true
        }

        return super.equals(other)
    }
}
