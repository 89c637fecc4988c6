/*
 * Kotlin unit tests of StyleMapper. They turn a library block DTO into a block of library styles,
 * and turn a library style into its API form and back into a library style.
 */
package com.seltatia.library.actions

import com.seltatia.api.library.LibraryBlockDto
import com.seltatia.model.Model
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class StyleMapperTest {

    /**
     * Builds a Model with positional arguments. Most of them are null, the codes are
     * listOf("daily"), and paid is passed as the last argument.
     */
    private fun model(paid: Boolean) = Model(
        "s1", "Artist", null, "model", "http://img/1", null, "", null, null, null,
        null, true, listOf("daily"), null, paid
    )

    @Test
    fun missingFlagsReadAsFalseAndABlockKeepsItsStyles() {
        val block = StyleMapper.toLibraryBlock(LibraryBlockDto("b1", "Block", listOf(model(true))))

        val style = block.styles.single()
        assertEquals("s1", style.id)
        assertEquals("http://img/1", style.imageUrl)
        // The model gives no value for the segmentation, add or promo fields, so they come out
        // false or null. canBlend comes from the model's true.
        assertFalse(style.canSegmentate)
        assertEquals(true, style.canBlend)
        assertFalse(style.canAdd)
        assertNull(style.promo)
    }

    @Test
    fun aSavedStyleReloadsWithEmptyStringsForMissingValues() {
        val style = LibraryStyle("s2", null, null, null, null, null, null, null, null, null,
            false, false, listOf("daily"), true, null)
        val saved = StyleMapper.toApiStyle(style)

        // Null string fields become empty strings in the API form, and the codes list survives the
        // round trip unchanged.
        assertEquals("", saved.artwork)
        assertEquals("", saved.modelOffline)
        assertFalse(saved.paid)
        assertEquals(listOf("daily"), StyleMapper.toLibraryStyle(saved).codes)
    }
}
