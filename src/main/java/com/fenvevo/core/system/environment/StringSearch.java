package com.fenvevo.core.system.environment;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;

public final class StringSearch {
    public static int indexOfWithin(String str, int i, int i2) {
        // Forwards the arguments with the string moved to last position.
        return BackEventCompat$$ExternalSyntheticOutline0.m(i, i2, str);
    }
}
