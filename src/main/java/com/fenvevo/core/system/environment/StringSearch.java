/*
 * Finds a character in a string starting at fromIndex, returning -1 when the character is absent.
 */
package com.fenvevo.core.system.environment;

public final class StringSearch {
    public static int indexOfWithin(String str, int ch, int fromIndex) {
        return str.indexOf(ch, fromIndex);
    }
}
