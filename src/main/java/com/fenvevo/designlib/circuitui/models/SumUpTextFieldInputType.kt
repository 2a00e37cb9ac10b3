/*
 * Lists the kinds of input a text field can be set to accept.
 */
package com.fenvevo.designlib.circuitui.models

enum class SumUpTextFieldInputType {
    TEXT,
    TEXT_CAPS,
    PASSWORD,
    PASSWORD_NUMBER,
    EMAIL,
    PHONE,
    NUMBER,
    NUMBER_DECIMAL
}
