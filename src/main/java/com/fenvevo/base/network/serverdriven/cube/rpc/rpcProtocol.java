package com.fenvevo.base.network.serverdriven.cube.rpc;

/**
 * Marks a client that speaks JSON-RPC to the backend.
 */
public interface rpcProtocol {
}
