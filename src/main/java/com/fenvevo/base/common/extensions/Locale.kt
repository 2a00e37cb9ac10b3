package com.fenvevo.base.common.extensions

import java.util.Locale

/**
 * The survey page's language id for this locale: its language code, or null when the locale has
 * none, so that the page opens without a preselected language.
 */
fun Locale.toQuestionProLocaleId(): String? = language.takeIf { it.isNotEmpty() }
