/*
 * Serializable value holding an animation type and its option strings. This class only reads them,
 * so both stay null unless they are assigned elsewhere in the package or by reflection.
 */
package com.fenvevo.base.network.serverdriven.cube.model;

import java.io.Serializable;
import java.util.List;

public class Animation implements Serializable {
    String mType;
    List<String> mOptions;

    public String getType() {
        return mType;
    }

    public List<String> getOptions() {
        return mOptions;
    }

    @Override
    public String toString() {
        return "Animation{"
                + "type='" + mType + '\''
                + ", options=" + mOptions + '}';
    }
}
