/*
 * Marker annotation for functions and annotation classes, kept in binaries but not at runtime.
 */
package com.fenvevo.designlib.circuitui.utils.preview

@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.ANNOTATION_CLASS,
)
internal annotation class PreviewBrandRefreshTheme
