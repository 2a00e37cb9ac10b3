package com.fenvevo.base.network.serverdriven.cube.model;

/**
 * Server-driven directive; its Api names the backend an action is sent to.
 */
public class Directive {
    public enum Api {
        TXGW,
        TXGW_PINPLUS_READER
    }
}
