/*
 * A search bar view that inflates its own layout: a back icon, an edit field and a clear icon,
 * with listener hooks on each. The hint comes from the styleable attributes at construction. A
 * built-in text watcher shows the clear icon only while the field holds text. Clearing empties the
 * field before any caller action runs.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.doAfterTextChanged
import com.fenvevo.designlib.circuitui.R

class SumUpSearchBar @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    /**
     * Views are looked up lazily, so the first access must come after the inflate in init.
     */
    private val searchView by lazy { findViewById<AppCompatEditText>(R.id.edit_search) }
    private val backView by lazy { findViewById<AppCompatImageView>(R.id.iv_back) }
    private val clearView by lazy { findViewById<AppCompatImageView>(R.id.iv_clear) }

    init {
        inflate(context, R.layout.sumup_search_bar, this)
        context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpSearchBar,
            defStyleAttr,
            0
        ).apply {
            try {
                setupSearchView(this)
            } finally {
                recycle()
            }
        }
    }

    private fun setupSearchView(attributes: TypedArray) {
        with(searchView) {
            hint = attributes.getString(R.styleable.SumUpSearchBar_sumupHint)
        }
        // Installs a no-op clear action so the clear icon empties the field even if no caller ever
        // sets a listener; a later call replaces it and still clears the text.
        setOnClearClickedListener {}
        // Routes through this class's own doAfterTextChanged; empty text hides the clear icon with
        // GONE, and any character shows it.
        doAfterTextChanged { newText ->
            newText?.also { searchInput ->
                clearView.visibility = if (searchInput.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        searchView.addTextChangedListener(textWatcher)
    }

    fun doAfterTextChanged(action: (text: Editable?) -> Unit): TextWatcher {
        return searchView.doAfterTextChanged(action)
    }

    fun setHint(hint: String) {
        searchView.hint = hint
    }

    fun setOnBackClickedListener(action: () -> Unit) {
        backView.setOnClickListener { action.invoke() }
    }

    fun setOnClearClickedListener(action: () -> Unit = {}) {
        clearView.setOnClickListener {
            searchView.text?.clear()
            action.invoke()
        }
    }

    fun setOnSearchClickedListener(action: () -> Unit = {}) {
        searchView.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                action.invoke()
                true
            } else {
                false
            }
        }
    }
}
