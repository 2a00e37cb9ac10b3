package com.fenvevo.designlib.circuitui.compose.component

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.material.tabs.TabLayout
import com.fenvevo.designlib.circuitui.components.SumUpTabLayout
import com.fenvevo.designlib.circuitui.databinding.SumupTabBinding
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * Composable that creates SumUpTabLayout from the CircuitUi library in Tabs view.
 *
 * @param currentPage - currently selected tab
 * @param tabs - list of tabs to be shown
 * @param gravity - the placement of the tabs
 * @see TabsGravity enum class in order to see which options are available
 * @param modifier - used to modify the layout
 * @param onTabUnselected - a callback that will provide information which tab is no longer selected
 * @param onTabClicked - a callback that will provide information on which tab is selected
 */
@Suppress("FunctionNaming")
@Composable
public fun SumUpTabLayout(
    currentPage: Int,
    tabs: List<SumUpTab>,
    modifier: Modifier = Modifier,
    gravity: TabsGravity = TabsGravity.Center,
    onTabUnselected: ((Int) -> Unit)? = null,
    onTabClicked: (Int) -> Unit
) {
    // Keyed on currentPage, so a new lambda is made only when the page changes, and AndroidView
    // re-runs update to select that tab. An index out of range gives a null tab and selects
    // nothing.
    val onUpdateView: (SumUpTabLayout) -> Unit = remember(currentPage) {
        { sumUpTabLayout: SumUpTabLayout ->
            sumUpTabLayout.getTabAt(currentPage)?.select()
        }
    }

    // factory runs once per view, so tabs, gravity and the callbacks are read only at creation.
    AndroidView(
        factory = { context ->
            SumUpTabLayout(context).apply {
                val newTabs = tabs.map { sumUpTab ->
                    newTab().apply {
                        text = sumUpTab.title
                        // Mirrors the title for accessibility, since the custom view replaces the
                        // default tab content.
                        contentDescription = sumUpTab.title
                        customView = SumupTabBinding.inflate(LayoutInflater.from(context))
                            .apply {
                                title.text = sumUpTab.title.toString()
                                ViewUtils.visible(statusDot, sumUpTab.showStatusDot)
                            }
                            .root
                    }
                }

                // Tabs are added in list order, so tab.position equals the index in tabs, which is
                // the index used by currentPage and both callbacks.
                for (tab in newTabs) {
                    addTab(tab)
                }

                // Registered after addTab, so the first tab's automatic selection does not reach
                // onTabClicked. Selection made from update does.
                addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabReselected(tab: TabLayout.Tab) {
                        }

                        override fun onTabSelected(tab: TabLayout.Tab) {
                            onTabClicked(tab.position)
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            onTabUnselected?.invoke(tab.position)
                        }
                    }
                )

                tabGravity = gravity.value
            }
        },
        modifier = modifier,
        update = onUpdateView
    )
}
