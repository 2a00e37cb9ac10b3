/*
 * Turns substrings of a TextView's current text into clickable spans. The vararg form wraps each
 * lambda in a click listener and calls the list form.
 */
package com.fenvevo.core.ui.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

fun TextView.makeLinks(vararg links: Pair<String, () -> Unit>) {
    val linkActions = links
        .map { (link, action) ->
            link to View.OnClickListener { action() }
        }

    return this.makeLinks(linkActions)
}

fun TextView.makeLinks(links: List<Pair<String, View.OnClickListener>>) {
    // Spans go on a copy, which replaces the shown text only after every link is placed.
    val string = SpannableString(this.text)

    links.forEach { (link, action) ->
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                action.onClick(view)
            }
        }

        // Only the first occurrence is linked. For example, in "Read terms", "terms" spans 5 to
        // 10.
        val startIndexOfLink = this.text.toString().indexOf(link)
        if (startIndexOfLink >= 0) {
            val endIndexOfLink = startIndexOfLink + link.length
            string.setSpan(
                clickableSpan,
                startIndexOfLink,
                endIndexOfLink,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Leaves the whole function when a link is not found, so earlier spans are discarded
            // and the text stays unchanged.
            return
        }
    }

    // Without LinkMovementMethod the spans would not receive clicks.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(string, TextView.BufferType.SPANNABLE)
}
