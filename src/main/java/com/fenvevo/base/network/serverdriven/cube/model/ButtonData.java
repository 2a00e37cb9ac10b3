package com.fenvevo.base.network.serverdriven.cube.model;

/**
 * A server-driven screen element, found on its screen by ref.
 */
public class ButtonData extends RefEntity {
}
