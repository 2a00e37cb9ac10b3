package com.fenvevo.base.network.serverdriven.cube.model;

import java.io.Serializable;

/**
 * The "error" member of a JSON-RPC response.
 */
public class Error implements Serializable {
    private Integer mCode;
    private String mMessage;

    public Integer getCode() {
        return mCode;
    }
}
