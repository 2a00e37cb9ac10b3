/*
 * Models the icons a header bar can show as a closed hierarchy of two sealed groups, navigation
 * icons and action icons. Each leaf class fixes a drawable resource and a default string resource,
 * and the caller may only supply override text. A composable builds the label from the caller's
 * text when it is non-empty, and otherwise resolves the default string through the current
 * composition's context. Equality and hashing compare the drawable, the default string and the
 * override text, not the concrete class, so two different leaf types with the same resources and
 * text compare equal.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.fenvevo.designlib.circuitui.R

/**
 * The private constructor can only be called from the nested sealed groups, so every instance is a
 * Navigation or Action leaf and a when over those two groups is exhaustive. The override text and
 * default string id stay private and are read only by the label lookup, equals and hashCode.
 */
public sealed class SumUpHeaderBarIcon private constructor(
    internal open val iconResId: Int,
    private val contentDescription: String?,
    @StringRes private val defaultContentDescriptionResId: Int,
) {

    /**
     * Icons for leaving or collapsing the current screen. Each leaf fixes its resources and
     * exposes only the optional override text, which defaults to null so that the string resource
     * is used.
     */
    public sealed class Navigation(
        iconResId: Int,
        contentDescription: String?,
        @StringRes defaultContentDescriptionResId: Int,
    ) : SumUpHeaderBarIcon(
        iconResId = iconResId,
        contentDescription = contentDescription,
        defaultContentDescriptionResId = defaultContentDescriptionResId,
    ) {

        /**
         * Caller text, when non-empty, replaces the back-button string as the announced label; the
         * drawable cannot be changed per instance.
         */
        public class Back(
            contentDescription: String? = null,
        ) : Navigation(
            iconResId = R.drawable.sumup_ic_navigation_back_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_backButton_title,
        )

        public class Close(
            contentDescription: String? = null,
        ) : Navigation(
            iconResId = R.drawable.sumup_ic_navigation_close_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_closeButton_title,
        )

        /**
         * Points at the same drawable and string as Action.Minimize, so with equal override text
         * the two compare equal and share a hash code even though they are different classes.
         */
        @Deprecated(
            message = "Use Action.Minimize instead",
        )
        public class Minimize(
            contentDescription: String? = null,
        ) : Navigation(
            iconResId = R.drawable.sumup_ic_navigation_minimize_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_minimizeButton_title,
        )
    }

    /**
     * Icons for operations on the screen's content; every leaf has the same shape of fixed
     * drawable, fixed default string and nullable override, with a few leaves sharing or renaming
     * resources as noted below.
     */
    public sealed class Action(
        iconResId: Int,
        contentDescription: String?,
        @StringRes defaultContentDescriptionResId: Int,
    ) : SumUpHeaderBarIcon(
        iconResId = iconResId,
        contentDescription = contentDescription,
        defaultContentDescriptionResId = defaultContentDescriptionResId,
    ) {

        public class Add(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_add_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_addButton_title,
        )

        public class Archive(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_archive_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_archiveButton_title,
        )

        public class Calendar(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_calendar_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_calendarButton_title,
        )

        public class Chat(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_chat_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_chatButton_title,
        )

        public class Delete(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_delete_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_deleteButton_title,
        )

        public class Discount(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_discount_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_discountButton_title,
        )

        /**
         * The default label comes from the edit button string, not from a string specific to
         * categories.
         */
        public class EditCategories(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_edit_categories_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_editButton_title,
        )

        public class Filter(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_filter_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_filterButton_title,
        )

        public class FlashlightOff(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_flashlight_off_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_flashlightOffButton_title,
        )

        public class FlashlightOn(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_flashlight_on_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_flashlightOnButton_title,
        )

        public class Help(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_help_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_helpButton_title,
        )

        public class Hide(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_hide_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_hideButton_title,
        )

        public class History(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_history_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_historyButton_title,
        )

        public class Inbox(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_inbox_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_inboxButton_title,
        )

        /**
         * Carries the same resources as the deprecated Navigation.Minimize, which is what makes
         * the two equal under equals.
         */
        public class Minimize(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_minimize_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_minimizeButton_title,
        )

        public class More(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_more_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_moreButton_title,
        )

        public class Print(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_print_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_printButton_title,
        )

        public class Refresh(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_refresh_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_refreshButton_title,
        )

        public class Report(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_report_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_reportButton_title,
        )

        /**
         * Its drawable is the diamond icon, the only leaf here whose drawable name does not follow
         * the sumup_ic_navigation_ pattern.
         */
        public class Rewards(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_nav_icon_diamond_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_rewardsButton_title,
        )

        /**
         * Shares its default label with ScanQrCode; the two are still unequal because their
         * drawables differ.
         */
        public class ScanBarcode(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_scan_barcode_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_scanButton_title,
        )

        public class ScanQrCode(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_scan_qr_code_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_scanButton_title,
        )

        public class Search(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_search_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_searchButton_title,
        )

        public class Settings(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_settings_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_settingsButton_title,
        )

        public class Share(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_share_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_shareButton_title,
        )

        public class Show(
            contentDescription: String? = null,
        ) : Action(
            iconResId = R.drawable.sumup_ic_navigation_show_24,
            contentDescription = contentDescription,
            defaultContentDescriptionResId = R.string.circuit_navigationHeader_showButton_title,
        )
    }

    /**
     * Must run inside composition because it reads LocalContext.current. The default string is
     * resolved on every call rather than stored in the icon, so it follows the context's current
     * resources.
     */
    @Composable
    internal fun contentDescription(): String {
        // Null and empty override text are both treated as absent, so passing "" still yields the
        // default string instead of an empty label; a blank string such as a single space is kept
        // as given.
        val contentDescription = contentDescription.takeIf { !it.isNullOrEmpty() }
        return contentDescription ?: LocalContext.current.getString(defaultContentDescriptionResId)
    }

    /**
     * Compares by value rather than by class. For example, Navigation.Minimize() equals
     * Action.Minimize() because both carry the same drawable, the same default string and a null
     * override, while ScanBarcode() and ScanQrCode() differ only by drawable and so are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SumUpHeaderBarIcon) return false

        // The integer checks come first, and the override text is compared last with String
        // equality, where null equals only null. An empty override and a null override therefore
        // count as different, even though both display the default label.
        if (iconResId != other.iconResId) return false
        if (defaultContentDescriptionResId != other.defaultContentDescriptionResId) return false
        if (contentDescription != other.contentDescription) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, so icons that are equal always produce
     * the same hash.
     */
    override fun hashCode(): Int {
        var result = iconResId
        result = 31 * result + defaultContentDescriptionResId
        // With illustrative ids 2 for the drawable and 3 for the string and a null override, the
        // steps give 2, then 31*2+3 = 65, then 31*65+0 = 2015. Larger ids may overflow Int and
        // wrap around, which still yields a consistent hash.
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }
}
