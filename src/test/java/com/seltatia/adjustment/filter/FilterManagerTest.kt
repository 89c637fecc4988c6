/*
 * Checks that FilterManager equality follows slider values, and that copying currentState into
 * another manager makes the two equal. Also checks that the GPU chain holds only moved sliders,
 * with one brightness filter when none has moved.
 */
package com.seltatia.adjustment.filter

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FilterManagerTest {

    @Test
    fun aSliderMovedOnlyInTheEditedStateMakesTheStatesDiffer() {
        val saved = FilterManager()
        val edited = FilterManager()
        edited.applyState(hashMapOf("EXPOSURE" to 0.5f))

        assertNotEquals(saved, edited)
        // Both directions are checked, since the inequality must hold either way round.
        assertNotEquals(edited, saved)

        saved.applyState(edited.currentState())
        assertEquals(saved, edited)
    }

    @Test
    fun onlyMovedSlidersReachTheGpuChainAndBrightnessStandsInForNone() {
        val untouched = FilterManager().createGpuState().filters
        assertEquals(1, untouched.size)
        assertTrue(untouched[0] is GPUImageBrightnessFilter)

        val manager = FilterManager()
        // Asking for the contrast filter alone doesn't count as moving it, so the chain stays
        // exposure only.
        manager.filterFor(AdjustmentType.CONTRAST)
        manager.applyState(hashMapOf("EXPOSURE" to 0.5f))
        val chain = manager.createGpuState().filters
        assertEquals(1, chain.size)
        assertTrue(chain[0] is GPUImageExposureFilter)
    }
}
