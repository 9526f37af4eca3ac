package com.zenratra.utils;

import java.util.Locale;

import com.zenratra.data.Time;

public class Utils {

    /**
     * Formats a time as HH:mm, two digits each, so 7:05 gives "07:05". A binding calls this before
     * its time is set, so null gives an empty text.
     */
    public static String formatTime(Time time) {
        if (time == null) {
            return "";
        }
        // Locale.US keeps ASCII digits whatever the device locale.
        return String.format(Locale.US, "%02d:%02d", time.getHour(), time.getMinute());
    }
}
