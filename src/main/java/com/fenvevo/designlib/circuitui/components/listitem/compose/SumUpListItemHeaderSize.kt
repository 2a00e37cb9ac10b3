/*
 * Declares two header size options, S and M, with no further data.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

enum class SumUpListItemHeaderSize { S, M }
