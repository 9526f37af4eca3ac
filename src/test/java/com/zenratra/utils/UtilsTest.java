/*
 * Checks that formatTime pads one-digit hours and minutes to two digits and turns null into empty
 * text.
 */
package com.zenratra.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.zenratra.data.Time;

public class UtilsTest {

    @Test
    public void formatTimePadsHourAndMinuteAndTakesNull() {
        assertEquals("07:05", Utils.formatTime(new Time(7, 5)));
        assertEquals("", Utils.formatTime(null));
    }
}
