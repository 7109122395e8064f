/*
 * Checks ExchangeRates.getRate: listed currency codes return their stored rate, and an unlisted
 * code such as XYZ returns 1.
 */
package com.game.humpbackwhale.recover.files.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExchangeRatesTest {
    @Test
    public void knownCurrencyHasItsRateAndOthersFallBackToOne() {
        assertEquals(3.673035, ExchangeRates.getRate("AED"), 1e-9);
        assertEquals(322, ExchangeRates.getRate("ZWL"), 1e-9);
        assertEquals(1, ExchangeRates.getRate("XYZ"), 0);
    }
}
