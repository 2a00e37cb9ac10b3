/*
 * Declares three font families and a shared base text style. One family is built from a single
 * variable roboto_flex resource; the other two are built from static nan_holo files. All axis
 * values and the three custom weights come from SumUpFontConfig. The file-level OptIn covers every
 * declaration here, so the FontVariation calls need no annotation of their own.
 */
@file:OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)

package com.fenvevo.designlib.circuitui.compose.typography

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import com.fenvevo.designlib.circuitui.R

/**
 * Six entries cover Regular, Semibold and Bold, each in Normal and Italic. All six point at the
 * same roboto_flex resource and differ only in the variation settings applied when it loads.
 * Compose picks the entry that matches the requested weight and style; for example,
 * FontWeight(550) with FontStyle.Italic selects the fourth entry, which sets the weight axis to
 * 550 and adds slant -10. Every entry repeats the width, grade and tag-named axes, so a change to
 * one axis must be made in all six. A weight other than 375, 550 or 650 is resolved by Compose's
 * weight matching to one of these entries, not rendered at its own axis value.
 */
val sumUpRobotoFontFamily = FontFamily(
    Font(
        resId = R.font.roboto_flex,
        weight = FontWeight(SumUpFontConfig.Weight.Regular.value),
        style = FontStyle.Normal,
        variationSettings = FontVariation.Settings(
            FontVariation.width(SumUpFontConfig.WIDTH),
            FontVariation.grade(SumUpFontConfig.GRADE),
            FontVariation.weight(SumUpFontConfig.Weight.Regular.value),
            FontVariation.Setting("xopq", SumUpFontConfig.XOPQ),
            FontVariation.Setting("yopq", SumUpFontConfig.YOPQ),
            FontVariation.Setting("xtra", SumUpFontConfig.XTRA),
            FontVariation.Setting("ytuc", SumUpFontConfig.YTUC),
            FontVariation.Setting("ytlc", SumUpFontConfig.YTLC),
            FontVariation.Setting("ytas", SumUpFontConfig.YTAS),
            FontVariation.Setting("ytde", SumUpFontConfig.YTDE),
            FontVariation.Setting("ytfi", SumUpFontConfig.YTFI),
        ),
    ),
    Font(
        resId = R.font.roboto_flex,
        weight = FontWeight(SumUpFontConfig.Weight.Regular.value),
        style = FontStyle.Italic,
        variationSettings = FontVariation.Settings(
            FontVariation.width(SumUpFontConfig.WIDTH),
            FontVariation.grade(SumUpFontConfig.GRADE),
            FontVariation.slant(SumUpFontConfig.SLANT),
            FontVariation.weight(SumUpFontConfig.Weight.Regular.value),
            FontVariation.Setting("xopq", SumUpFontConfig.XOPQ),
            FontVariation.Setting("yopq", SumUpFontConfig.YOPQ),
            FontVariation.Setting("xtra", SumUpFontConfig.XTRA),
            FontVariation.Setting("ytuc", SumUpFontConfig.YTUC),
            FontVariation.Setting("ytlc", SumUpFontConfig.YTLC),
            FontVariation.Setting("ytas", SumUpFontConfig.YTAS),
            FontVariation.Setting("ytde", SumUpFontConfig.YTDE),
            FontVariation.Setting("ytfi", SumUpFontConfig.YTFI),
        ),
    ),
    Font(
        resId = R.font.roboto_flex,
        weight = FontWeight(SumUpFontConfig.Weight.Semibold.value),
        style = FontStyle.Normal,
        variationSettings = FontVariation.Settings(
            FontVariation.width(SumUpFontConfig.WIDTH),
            FontVariation.grade(SumUpFontConfig.GRADE),
            FontVariation.weight(SumUpFontConfig.Weight.Semibold.value),
            FontVariation.Setting("xopq", SumUpFontConfig.XOPQ),
            FontVariation.Setting("yopq", SumUpFontConfig.YOPQ),
            FontVariation.Setting("xtra", SumUpFontConfig.XTRA),
            FontVariation.Setting("ytuc", SumUpFontConfig.YTUC),
            FontVariation.Setting("ytlc", SumUpFontConfig.YTLC),
            FontVariation.Setting("ytas", SumUpFontConfig.YTAS),
            FontVariation.Setting("ytde", SumUpFontConfig.YTDE),
            FontVariation.Setting("ytfi", SumUpFontConfig.YTFI),
        ),
    ),
    Font(
        resId = R.font.roboto_flex,
        weight = FontWeight(SumUpFontConfig.Weight.Semibold.value),
        style = FontStyle.Italic,
        variationSettings = FontVariation.Settings(
            FontVariation.width(SumUpFontConfig.WIDTH),
            FontVariation.grade(SumUpFontConfig.GRADE),
            FontVariation.slant(SumUpFontConfig.SLANT),
            FontVariation.weight(SumUpFontConfig.Weight.Semibold.value),
            FontVariation.Setting("xopq", SumUpFontConfig.XOPQ),
            FontVariation.Setting("yopq", SumUpFontConfig.YOPQ),
            FontVariation.Setting("xtra", SumUpFontConfig.XTRA),
            FontVariation.Setting("ytuc", SumUpFontConfig.YTUC),
            FontVariation.Setting("ytlc", SumUpFontConfig.YTLC),
            FontVariation.Setting("ytas", SumUpFontConfig.YTAS),
            FontVariation.Setting("ytde", SumUpFontConfig.YTDE),
            FontVariation.Setting("ytfi", SumUpFontConfig.YTFI),
        ),
    ),
    Font(
        resId = R.font.roboto_flex,
        weight = FontWeight(SumUpFontConfig.Weight.Bold.value),
        style = FontStyle.Normal,
        variationSettings = FontVariation.Settings(
            FontVariation.width(SumUpFontConfig.WIDTH),
            FontVariation.grade(SumUpFontConfig.GRADE),
            FontVariation.weight(SumUpFontConfig.Weight.Bold.value),
            FontVariation.Setting("xopq", SumUpFontConfig.XOPQ),
            FontVariation.Setting("yopq", SumUpFontConfig.YOPQ),
            FontVariation.Setting("xtra", SumUpFontConfig.XTRA),
            FontVariation.Setting("ytuc", SumUpFontConfig.YTUC),
            FontVariation.Setting("ytlc", SumUpFontConfig.YTLC),
            FontVariation.Setting("ytas", SumUpFontConfig.YTAS),
            FontVariation.Setting("ytde", SumUpFontConfig.YTDE),
            FontVariation.Setting("ytfi", SumUpFontConfig.YTFI),
        ),
    ),
    Font(
        resId = R.font.roboto_flex,
        weight = FontWeight(SumUpFontConfig.Weight.Bold.value),
        style = FontStyle.Italic,
        variationSettings = FontVariation.Settings(
            FontVariation.width(SumUpFontConfig.WIDTH),
            FontVariation.grade(SumUpFontConfig.GRADE),
            FontVariation.slant(SumUpFontConfig.SLANT),
            FontVariation.weight(SumUpFontConfig.Weight.Bold.value),
            FontVariation.Setting("xopq", SumUpFontConfig.XOPQ),
            FontVariation.Setting("yopq", SumUpFontConfig.YOPQ),
            FontVariation.Setting("xtra", SumUpFontConfig.XTRA),
            FontVariation.Setting("ytuc", SumUpFontConfig.YTUC),
            FontVariation.Setting("ytlc", SumUpFontConfig.YTLC),
            FontVariation.Setting("ytas", SumUpFontConfig.YTAS),
            FontVariation.Setting("ytde", SumUpFontConfig.YTDE),
            FontVariation.Setting("ytfi", SumUpFontConfig.YTFI),
        ),
    ),
)

/**
 * Each static file is registered under several weights so that common requests land on a chosen
 * file. 375, Light (300) and Normal (400) get the regular file; 550, Medium (500) and SemiBold
 * (600) get the medium file; 650 and Bold (700) through Black (900) get the bold file. For
 * example, a style asking for FontWeight.SemiBold gets nan_holo_narrow_medium. No italic entries
 * exist, so an italic request is matched to one of these upright files.
 */
val sumUpNanHoloNarrowFontFamily = FontFamily(
    listOf(
        Font(R.font.nan_holo_narrow_regular, weight = FontWeight(SumUpFontConfig.Weight.Regular.value)),
        Font(R.font.nan_holo_narrow_regular, weight = FontWeight.Light),
        Font(R.font.nan_holo_narrow_regular, weight = FontWeight.Normal),
        Font(R.font.nan_holo_narrow_medium, weight = FontWeight(SumUpFontConfig.Weight.Semibold.value)),
        Font(R.font.nan_holo_narrow_medium, weight = FontWeight.Medium),
        Font(R.font.nan_holo_narrow_medium, weight = FontWeight.SemiBold),
        Font(R.font.nan_holo_narrow_bold, weight = FontWeight(SumUpFontConfig.Weight.Bold.value)),
        Font(R.font.nan_holo_narrow_bold, weight = FontWeight.Bold),
        Font(R.font.nan_holo_narrow_bold, weight = FontWeight.ExtraBold),
        Font(R.font.nan_holo_narrow_bold, weight = FontWeight.Black),
    ),
)

/**
 * Every entry points at the single nan_holo_black file, so any weight request ends up on the same
 * glyphs, including weights not listed here such as Normal. The extra weights only make 650 and
 * Medium through Black exact matches.
 */
val sumUpNanHoloBlackFontFamily = FontFamily(
    listOf(
        Font(R.font.nan_holo_black, weight = FontWeight(SumUpFontConfig.Weight.Bold.value)),
        Font(R.font.nan_holo_black, weight = FontWeight.Medium),
        Font(R.font.nan_holo_black, weight = FontWeight.Bold),
        Font(R.font.nan_holo_black, weight = FontWeight.ExtraBold),
        Font(R.font.nan_holo_black, weight = FontWeight.Black),
    ),
)

/**
 * includeFontPadding = false drops the extra top and bottom padding Android adds around a font.
 * The LineHeightStyle centers each line's glyphs inside its line height, and Trim.None keeps the
 * added space above the first line and below the last. This only changes layout when the style
 * finally in use also sets a lineHeight, which this base style does not.
 */
internal val sumUpDefaultTextStyle = TextStyle(
    platformStyle = PlatformTextStyle(
        includeFontPadding = false,
    ),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None,
    ),
)
