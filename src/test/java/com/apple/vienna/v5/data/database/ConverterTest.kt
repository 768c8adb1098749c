/*
 * Checks that the Room converter stores a list of product auth tokens as one string, with seed and
 * key joined by a colon and tokens by a semicolon, and reads it back as the same pairs; an empty
 * list also comes back empty.
 */
package com.apple.vienna.v5.data.database

import com.apple.vienna.v4.coreutil.model.data.ProductAuthToken
import org.junit.Assert.assertEquals
import org.junit.Test

class ConverterTest {
    @Test
    fun authTokensReadBackAsStored() {
        val converter = Converter()
        val stored = converter.fromAuthTokenList(listOf(ProductAuthToken(7, "a1b2"), ProductAuthToken(9, "c3d4")))
        assertEquals("7:a1b2;9:c3d4", stored)
        assertEquals(listOf(7 to "a1b2", 9 to "c3d4"), converter.toAuthTokenList(stored).map { it.seed to it.tokenKey })
        assertEquals(emptyList<ProductAuthToken>(), converter.toAuthTokenList(converter.fromAuthTokenList(emptyList())))
    }
}
