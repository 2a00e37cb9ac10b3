package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.fenvevo.designlib.circuitui.R

/**
 * Pairs a drawable with a fallback description string resource. A non-empty caller-supplied
 * description replaces that fallback.
 */
internal sealed class SumUpHeaderBarIcon private constructor(
    internal open val iconResId: Int,
    private val contentDescription: String?,
    @StringRes private val defaultContentDescriptionResId: Int,
) {

    /**
     * A separate sealed group, so a parameter can be typed to accept only navigation icons.
     */
    internal sealed class Navigation(
        iconResId: Int,
        contentDescription: String?,
        @StringRes defaultContentDescriptionResId: Int,
    ) : SumUpHeaderBarIcon(
        iconResId = iconResId,
        contentDescription = contentDescription,
        defaultContentDescriptionResId = defaultContentDescriptionResId,
    ) {

        /**
         * With the default null description, the string resource below is what
         * contentDescription() returns.
         */
        internal class Back(
            contentDescription: String? = null,
        ) : Navigation(
            iconResId = R.drawable.sumup_ic_navigation_back_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_backButton_title,
        )

        internal class Close(
            contentDescription: String? = null,
        ) : Navigation(
            iconResId = R.drawable.sumup_ic_navigation_close_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_closeButton_title,
        )

        /**
         * Same drawable and string resource as Action.Minimize. Switching to it keeps the icon and
         * its default label unchanged.
         */
        @Deprecated(
            message = "Use Action.Minimize instead",
        )
        internal class Minimize(
            contentDescription: String? = null,
        ) : Navigation(
            iconResId = R.drawable.sumup_ic_navigation_minimize_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_minimizeButton_title,
        )
    }

    /**
     * A separate sealed group, so a parameter can be typed to accept only action icons.
     */
    internal sealed class Action(
        iconResId: Int,
        contentDescription: String?,
        @StringRes defaultContentDescriptionResId: Int,
    ) : SumUpHeaderBarIcon(
        iconResId = iconResId,
        contentDescription = contentDescription,
        defaultContentDescriptionResId = defaultContentDescriptionResId,
    ) {

        internal class Add(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_add_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_addButton_title,
        )

        internal class Archive(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_archive_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_archiveButton_title,
        )

        internal class Calendar(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_calendar_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_calendarButton_title,
        )

        internal class Chat(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_chat_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_chatButton_title,
        )

        internal class Delete(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_delete_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_deleteButton_title,
        )

        internal class Discount(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_discount_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_discountButton_title,
        )

        /**
         * The default label is the general edit title, not one specific to categories.
         */
        internal class EditCategories(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_edit_categories_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_editButton_title,
        )

        internal class Filter(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_filter_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_filterButton_title,
        )

        internal class FlashlightOff(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_flashlight_off_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_flashlightOffButton_title,
        )

        internal class FlashlightOn(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_flashlight_on_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_flashlightOnButton_title,
        )

        internal class Help(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_help_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_helpButton_title,
        )

        internal class Hide(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_hide_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_hideButton_title,
        )

        internal class History(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_history_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_historyButton_title,
        )

        internal class Inbox(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_inbox_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_inboxButton_title,
        )

        internal class Minimize(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_minimize_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_minimizeButton_title,
        )

        internal class More(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_more_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_moreButton_title,
        )

        internal class Print(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_print_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_printButton_title,
        )

        internal class Refresh(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_refresh_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_refreshButton_title,
        )

        internal class Report(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_report_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_reportButton_title,
        )

        /**
         * The drawable follows the nav_icon naming rather than the navigation_ naming used by its
         * siblings.
         */
        internal class Rewards(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_nav_icon_diamond_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_rewardsButton_title,
        )

        internal class ScanBarcode(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_scan_barcode_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_scanButton_title,
        )

        /**
         * Shares its default label with ScanBarcode, so without a caller description both read the
         * same and differ only in drawable.
         */
        internal class ScanQrCode(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_scan_qr_code_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_scanButton_title,
        )

        internal class Search(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_search_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_searchButton_title,
        )

        internal class Settings(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_settings_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_settingsButton_title,
        )

        internal class Share(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_share_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_shareButton_title,
        )

        internal class Show(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_show_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_showButton_title,
        )
    }

    @Composable
    internal fun contentDescription(): String {
        // Null and empty strings both fall back to the default resource. A whitespace-only string
        // is kept and used as given.
        val contentDescription = contentDescription.takeIf { !it.isNullOrEmpty() }
        // Reading LocalContext is why this must be @Composable. The default text is resolved on
        // every call, so it follows the context's current configuration.
        return contentDescription ?: LocalContext.current.getString(defaultContentDescriptionResId)
    }

    /**
     * Equality is by value, not by subclass. Two different icon classes with the same drawable,
     * default string and caller text are equal. For example, the deprecated Navigation.Minimize
     * and Action.Minimize with the same description compare equal. ScanBarcode and ScanQrCode
     * share a string but differ in drawable, so they do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SumUpHeaderBarIcon) return false

        // The two Int fields are compared before the String, so mismatches usually exit without a
        // string comparison.
        if (iconResId != other.iconResId) return false
        if (defaultContentDescriptionResId != other.defaultContentDescriptionResId) return false
        // This compares the raw caller value, not the text returned by contentDescription().
        if (contentDescription != other.contentDescription) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal icons hash alike. For example, with iconResId
     * = 2, default = 5 and a null description, the result is 31 * (31 * 2 + 5) + 0 = 2077. Int
     * overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = iconResId
        result = 31 * result + defaultContentDescriptionResId
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }
}
