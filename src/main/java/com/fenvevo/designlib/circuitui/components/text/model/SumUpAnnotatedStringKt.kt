@file:JvmName("SumUpAnnotatedStringKt")

package com.fenvevo.designlib.circuitui.components.text.model

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.decapitalize
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.text.toUpperCase

/**
 * Convenience method to build a [SumUpAnnotatedString]
 */
public fun buildSumUpAnnotatedString(builder: SumUpAnnotatedString.Builder.() -> Unit): SumUpAnnotatedString =
    SumUpAnnotatedString.Builder().apply(builder).toSumUpAnnotatedString()

/**
 * Pushes [style] for the text appended in [block] and pops it afterwards.
 *
 * @param style The [SumUpSpanStyle] applied to the section.
 * @param block The builder steps which adds styles and annotations to the decorated string.
 */
public fun <R> SumUpAnnotatedString.Builder.withStyle(
    style: SumUpSpanStyle,
    block: SumUpAnnotatedString.Builder.() -> R,
): R {
    // Assigned only inside try, so it is returned only when block completes normally. An exception
    // passes through after the pop.
    val r: R
    // pushStyle returns the index that pop takes. The pop runs in finally, so the style is closed
    // even when block throws, and later appends are not left styled.
    val spanIndex = pushStyle(style)
    try {
        r = block()
    } finally {
        pop(spanIndex)
    }
    return r
}

/**
 * Starts a section of annotated string with annotation [tag] and [annotation].
 */
public fun <R> SumUpAnnotatedString.Builder.withAnnotation(
    tag: String,
    annotation: String,
    block: SumUpAnnotatedString.Builder.() -> R,
): R {
    val r: R
    // Same pattern as withStyle: the annotation is popped in finally, so its range ends where
    // block ends, even on failure.
    val annotationIndex = pushStringAnnotation(tag, annotation)
    try {
        r = block()
    } finally {
        pop(annotationIndex)
    }
    return r
}

/**
 * Starts a section with link annotation
 */
public fun <R> SumUpAnnotatedString.Builder.withLink(
    link: SumUpLinkAnnotation,
    block: SumUpAnnotatedString.Builder.() -> R,
): R {
    val r: R
    // The link is popped in finally, so its range covers only the text appended in block.
    val spanIndex = pushLink(link)
    try {
        r = block()
    } finally {
        pop(spanIndex)
    }
    return r
}

/**
 * Returns a [SumUpAnnotatedString] that represents an empty AnnotatedString.
 */
public fun emptySumUpAnnotatedString(): SumUpAnnotatedString {
    return EmptySumUpAnnotatedString
}

/**
 * Returns an instance containing characters fully in lower-case using the rules of [localeList].
 */
public fun SumUpAnnotatedString.toLowerCase(localeList: LocaleList = LocaleList.current): SumUpAnnotatedString =
    SumUpAnnotatedString(annotatedString.toLowerCase(localeList))

/**
 * Returns an instance containing characters fully in upper-case using the rules of [localeList].
 */
public fun SumUpAnnotatedString.toUpperCase(localeList: LocaleList = LocaleList.current): SumUpAnnotatedString =
    SumUpAnnotatedString(annotatedString.toUpperCase(localeList))

/**
 * Returns an instance with the first character lower-cased using the rules of [localeList].
 */
public fun SumUpAnnotatedString.decapitalize(localeList: LocaleList = LocaleList.current): SumUpAnnotatedString =
    SumUpAnnotatedString(annotatedString.decapitalize(localeList))

/**
 * Returns an instance with the first character upper-cased using the rules of [localeList].
 */
public fun SumUpAnnotatedString.capitalize(localeList: LocaleList = LocaleList.current): SumUpAnnotatedString =
    SumUpAnnotatedString(annotatedString.capitalize(localeList))

/**
 * One shared instance; emptySumUpAnnotatedString returns this same object on every call.
 */
private val EmptySumUpAnnotatedString = SumUpAnnotatedString(AnnotatedString(""))

// A value class may not declare a member named unbox, so it stands beside the class.
@SumUpExperimentalAPI
public fun SumUpAnnotatedString.unbox(): AnnotatedString = annotatedString
