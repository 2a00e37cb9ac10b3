package com.fenvevo.core.system.environment;

public final class StringSearch {
    public static int indexOfWithin(String str, int i, int i2) {
        return str.indexOf(i, i2);
    }
}
