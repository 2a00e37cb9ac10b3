/*
 * Sample screens that demonstrate three header bar variants (root, self-contained and page), each
 * placed inside a scaffold and wrapped in OneDesignLanguageTheme. Every sample passes a header bar
 * to the scaffold and fills the body with a LazyColumn that applies the padding the scaffold's
 * content lambda receives. The search samples all follow the same pattern: a remembered boolean
 * swaps a search icon for a close icon, shows a text field in topRowContent, and starts a
 * LaunchedEffect that moves focus once the field appears. The private row helpers at the end draw
 * fixed demo text, and each one labels its row with the index it receives plus one.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.components.listitem.compose.SumUpListItem
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabelDetails
import com.fenvevo.designlib.circuitui.components.listitem.compose.content.SumUpListItemContentLabelStatus
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpListItemLeadingRadioButton
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineIcon
import com.fenvevo.designlib.circuitui.components.status.line.SumUpStatusLineStyle
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

/**
 * Root header bar with a title, two icon actions whose click handlers are empty, and
 * NavigationBarAction.Invisible as its navigation action; the body shows three fixed sale rows.
 */
@Composable
private fun SumUpRootHeaderBarSample() = OneDesignLanguageTheme {
    // The content lambda is given padding values, and the list applies them as outer padding, so
    // its first row starts inside the area the scaffold leaves for its body.
    SumUpScaffold(
        modifier = Modifier.fillMaxSize(),
        background = SumUpScaffoldDefaults.Background(color = CircuitUi.Colors.Backgrounds.Strong),
        header = SumUpRootHeaderBar(
            title = "Transactions",
            navigationAction = NavigationBarAction.Invisible,
            actions = {
                IconButton(onClick = { /* Open help screen */ }) {
                    SumUpIcon(
                        resource = Icons.informationCircle.symbolOutlined,
                        contentDescription = "Information",
                    )
                }
                IconButton(onClick = { /* Open menu */ }) {
                    SumUpIcon(
                        resource = Icons.moreHorizontalIcon.symbolOutlined,
                        contentDescription = "More",
                    )
                }
            },
        ),
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            contentPadding = SumUpListDefaults.ContentPadding,
        ) {
            // SaleListItem adds one to its argument, so these three rows read Sale #2, Sale #3 and
            // Sale #4, not #1 to #3.
            item { SaleListItem(1) }
            item { SaleListItem(2) }
            item { SaleListItem(3) }
        }
    }
}

/**
 * Root header bar whose top row turns into a search field when the search action is tapped.
 */
@Composable
private fun SumUpRootHeaderBarTopRowContentSample() = OneDesignLanguageTheme {
    // The flag is declared outside the header, and both topRowContent and actions read it, so
    // flipping it in the actions slot recomposes both slots together and the icon stays in step
    // with the field.
    var showSearchField by remember { mutableStateOf(false) }
    // Read here in composable scope because CompositionLocal.current is a composable getter; the
    // LaunchedEffect body below is a suspend lambda, where this read would not compile.
    val focusManager = LocalFocusManager.current

    SumUpScaffold(
        modifier = Modifier.fillMaxSize(),
        background = SumUpScaffoldDefaults.Background(color = CircuitUi.Colors.Backgrounds.Strong),
        header = SumUpRootHeaderBar(
            title = "Transactions",
            topRowContent = {
                if (showSearchField) {
                    // The provided value applies only to the composables inside this block, so
                    // anything in the search field subtree that reads LocalContainerHeightHint
                    // gets the theme's header bar container height.
                    CompositionLocalProvider(
                        values = arrayOf(LocalContainerHeightHint provides SumUpHeaderBarDefaults.themeHeaderBarContainerHeight),
                    ) {
                        // Because this remember sits inside the if branch, the state leaves
                        // composition when the field is hidden, so closing and reopening search
                        // starts again with empty text.
                        val textState = remember { mutableStateOf(TextFieldValue()) }
                        // Only the text is copied into the held TextFieldValue, which keeps its
                        // other fields; the field itself is given just the String.
                        PayoutSearchTextField(
                            value = textState.value.text,
                            onValueChange = { textState.value = textState.value.copy(text = it) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            },
            actions = {
                if (!showSearchField) {
                    // Both branches flip the same flag, and only the icon differs: search while
                    // the field is hidden, close while it is shown.
                    IconButton(onClick = { showSearchField = !showSearchField }) {
                        SumUpIcon(resource = Icons.searchIcon.symbolOutlined)
                    }
                } else {
                    IconButton(onClick = { showSearchField = !showSearchField }) {
                        SumUpIcon(resource = Icons.xIcon.symbolOutlined)
                    }
                }
                if (showSearchField) {
                    // Keyed on a constant, so the effect runs once each time this branch enters
                    // composition, that is, each time search opens, and ordinary recompositions do
                    // not repeat it; moveFocus(Down) searches downward from the currently focused
                    // node.
                    LaunchedEffect(Unit) {
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                }
            },
        ),
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentPadding = SumUpListDefaults.ContentPadding,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The lambda drops its first argument and passes the second to PayoutListItem, which
            // shows that value plus one in its label.
            sumUpListItems((1..30)) { _, index ->
                PayoutListItem(index = index)
            }
        }
    }
}

/**
 * Self-contained header bar shown in a PageSheet dialog that is opened by tapping a list row
 * between two dividers.
 */
@Composable
private fun SumUpSelfContainedHeaderBarSample() = OneDesignLanguageTheme {
    // Set by the row click, and cleared by both the dialog's close request and the header's close
    // button, so either path removes the dialog from composition.
    var showLargePresentationDialog by remember { mutableStateOf(false) }

    SumUpDivider()
    SumUpListItem(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        onClick = { showLargePresentationDialog = true },
    ) {
        SumUpIcon(
            modifier = Modifier.padding(end = 8.dp),
            resource = Icons.idCardIcon.symbolOutlined,
        )
        SumUpText(
            modifier = Modifier.fillMaxWidth(),
            text = "Open PageSheet dialog",
            style = SumUpTheme.typography.bodyLarge,
        )
    }
    SumUpDivider()

    // The dialog exists only while the flag is true; nothing else keeps it alive.
    if (showLargePresentationDialog) {
        SumUpDialog(
            onCloseRequest = { showLargePresentationDialog = false },
            presentationStyle = PresentationStyle.PageSheet,
        ) {
            // imePadding adds the soft keyboard insets to the scaffold, and the background
            // receives a 16.dp rounded shape size.
            SumUpScaffold(
                modifier = Modifier.imePadding(),
                background = SumUpScaffoldDefaults.Background(
                    color = CircuitUi.Colors.Backgrounds.Strong,
                    roundedShapeSize = 16.dp,
                ),
                header = SumUpSelfContainedHeaderBar(
                    title = { SumUpText("Your Modal Title", style = SumUpTheme.typography.bodyLargeStrong) },
                    leftAction = {
                        IconButton(onClick = { showLargePresentationDialog = false }) {
                            SumUpIcon(Icons.xIcon.symbolOutlined)
                        }
                    },
                    rightAction = {
                        IconButton(onClick = { /* Confirm action */ }) {
                            SumUpIcon(Icons.saveIcon.symbolOutlined)
                        }
                    },
                ),
            ) { paddingValues ->
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Two grouped sections, each with a title, a range and a footer; the second
                    // also gets a trailing header accessory. The radio buttons here are passed
                    // selected = false with no-op handlers, so tapping them changes nothing.
                    sumUpListGroupItems(
                        title = "Recipients",
                        data = (1..3),
                        footer = "List of recipients you'll send money to",
                    ) { _, recipientIndex ->
                        RecipientListItem(
                            index = recipientIndex,
                            selected = false,
                            onClick = {},
                        )
                    }
                    sumUpListGroupItems(
                        title = "Content",
                        data = (1..3),
                        footer = "List of content",
                        headerTrailingAccessory = {
                            SumUpText(text = "This is my trailer")
                        },
                    ) { _, value ->
                        SelectableListItem(index = value)
                    }
                }
            }
        }
    }
}

/**
 * Modal dialog with a self-contained header, where the search toggle sits in leftAction and a save
 * action sits in rightAction.
 */
@Composable
private fun SumUpSelfContainedHeaderBarTopRowContentSample() = OneDesignLanguageTheme {
    var showSearchField by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // onCloseRequest is empty and the dialog is composed unconditionally, so no state in this
    // sample can dismiss it.
    SumUpDialog(
        onCloseRequest = { },
        presentationStyle = PresentationStyle.Modal,
    ) {
        SumUpScaffold(
            modifier = Modifier.imePadding(),
            background = SumUpScaffoldDefaults.Background(color = CircuitUi.Colors.Backgrounds.Strong),
            header = SumUpSelfContainedHeaderBar(
                title = "Recipients",
                leftAction = {
                    if (!showSearchField) {
                        IconButton(onClick = { showSearchField = !showSearchField }) {
                            SumUpIcon(resource = Icons.searchIcon.symbolOutlined)
                        }
                    } else {
                        IconButton(onClick = { showSearchField = !showSearchField }) {
                            SumUpIcon(resource = Icons.xIcon.symbolOutlined)
                        }
                    }
                    if (showSearchField) {
                        // Same one-shot focus move as in the root sample: it runs on each opening
                        // of the search field.
                        LaunchedEffect(Unit) {
                            focusManager.moveFocus(FocusDirection.Down)
                        }
                    }
                },
                rightAction = {
                    IconButton(onClick = { /* Confirm action */ }) {
                        SumUpIcon(Icons.saveIcon.symbolOutlined)
                    }
                },
                topRowContent = {
                    if (showSearchField) {
                        CompositionLocalProvider(values = arrayOf(LocalContainerHeightHint provides SumUpHeaderBarDefaults.themeHeaderBarContainerHeight)) {
                            val textState = remember { mutableStateOf(TextFieldValue()) }

                            PayoutSearchTextField(
                                value = textState.value.text,
                                onValueChange = { textState.value = textState.value.copy(text = it) },
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }
                },
            ),
        ) { innerPadding ->
            var selectedIndex by remember { mutableStateOf<Int?>(null) }

            // Only the top inset is applied as outer padding. Start, end and bottom go into
            // contentPadding, combined with the list defaults by +, so rows scroll through the
            // bottom area while the last row can still be scrolled clear of it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding()),
                contentPadding = PaddingValues(
                    start = innerPadding.calculateStartPadding(LocalLayoutDirection.current),
                    end = innerPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = innerPadding.calculateBottomPadding(),
                ) + SumUpListDefaults.ContentPadding,
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // selectedIndex stores the first lambda argument of the tapped row, and each row
                // compares against that argument, so tapping a row deselects the previous one. It
                // starts null, so no row is selected at first. The label uses the second argument.
                sumUpListItems(
                    data = (1..10),
                ) { index, value ->
                    RecipientListItem(
                        index = value,
                        selected = selectedIndex == index,
                        onClick = { selectedIndex = index },
                    )
                }
            }
        }
    }
}

/**
 * Delegates to the page sample, so the theme wrapper is applied twice, once here and once inside
 * the callee.
 */
@Composable
private fun SumUpDialogHeaderBarSample() = OneDesignLanguageTheme {
    SumUpPageHeaderBarSample()
}

/**
 * The opt-in is needed because TopAppBarDefaults.exitUntilCollapsedScrollBehavior is experimental
 * Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SumUpPageHeaderBarSample() = OneDesignLanguageTheme {
    SumUpScaffold(
        background = SumUpScaffoldDefaults.Background(color = CircuitUi.Colors.Backgrounds.Strong),
        header = SumUpPageHeaderBar(
            scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
            title = "Transaction Details",
            leftAction = {
                IconButton(onClick = { /* Navigate back */ }) {
                    SumUpIcon(resource = Icons.symbolChevronLeft(), contentDescription = "Back")
                }
            },
            rightAction = {
                IconButton(onClick = { /* Handle more button click */ }) {
                    SumUpIcon(resource = Icons.moreHorizontalIcon.symbolOutlined, contentDescription = "More")
                }
            },
        ),
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Ten sale rows; the second lambda argument is passed on, and SaleListItem shows it
            // plus one.
            sumUpListItems(
                data = (1..10),
            ) { _, index ->
                SaleListItem(index)
            }
        }
    }
}

/**
 * Page header bar with a back action and a search toggle in rightAction that reveals a field in
 * the top row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SumUpPageHeaderBarTopRowContentSample() = OneDesignLanguageTheme {
    var showSearchField by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    SumUpScaffold(
        modifier = Modifier.fillMaxSize(),
        background = SumUpScaffoldDefaults.Background(color = CircuitUi.Colors.Backgrounds.Strong),
        header = SumUpPageHeaderBar(
            scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
            title = "All Payouts",
            topRowContent = {
                if (showSearchField) {
                    // Same scoped height hint as the other search samples, but here the field gets
                    // no modifier, so it keeps TextField's default width instead of filling the
                    // row.
                    CompositionLocalProvider(
                        values = arrayOf(LocalContainerHeightHint provides SumUpHeaderBarDefaults.themeHeaderBarContainerHeight),
                    ) {
                        val textState = remember { mutableStateOf(TextFieldValue()) }
                        PayoutSearchTextField(
                            value = textState.value.text,
                            onValueChange = { textState.value = textState.value.copy(text = it) },
                        )
                    }
                }
            },
            leftAction = {
                IconButton(onClick = { /* Navigate back */ }) {
                    SumUpIcon(resource = Icons.symbolChevronLeft(), contentDescription = "Back")
                }
            },
            rightAction = {
                if (!showSearchField) {
                    IconButton(onClick = { showSearchField = !showSearchField }) {
                        SumUpIcon(resource = Icons.searchIcon.symbolOutlined)
                    }
                } else {
                    IconButton(onClick = { showSearchField = !showSearchField }) {
                        SumUpIcon(resource = Icons.xIcon.symbolOutlined)
                    }
                }
                if (showSearchField) {
                    // Runs once per opening of the search field and moves focus downward from the
                    // current focus.
                    LaunchedEffect(Unit) {
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                }
            },
        ),
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentPadding = SumUpListDefaults.ContentPadding,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            sumUpListItems((1..30)) { _, index ->
                PayoutListItem(index = index)
            }
        }
    }
}

/**
 * Sale row with a card icon, a fixed amount and a confirmed status with details; the label shows
 * the index plus one, so 0 reads Sale #1.
 */
@Composable
private fun SaleListItem(index: Int) {
    SumUpListItem(
        showBackground = true,
        leading = {
            SumUpIcon(resource = Icons.cardIcon.symbolOutlined)
        },
        trailing = {
            SumUpText(text = "€10.00")
        },
    ) {
        SumUpListItemContentLabelStatus(
            label = "Sale #${index + 1}",
            status = "Successful",
            statusIcon = SumUpStatusLineIcon.Confirm,
            statusStyle = SumUpStatusLineStyle.Confirm,
            details = "Details",
        )
    }
}

/**
 * Payout row like the sale row, but statusIcon is null and no details argument is passed.
 */
@Composable
private fun PayoutListItem(index: Int) {
    SumUpListItem(
        showBackground = true,
        leading = {
            SumUpIcon(resource = Icons.cardIcon.symbolOutlined)
        },
        trailing = {
            SumUpText(text = "€10.00")
        },
    ) {
        SumUpListItemContentLabelStatus(
            label = "Payout #${index + 1}",
            status = "Paid out",
            statusIcon = null,
            statusStyle = SumUpStatusLineStyle.Confirm,
        )
    }
}

/**
 * Row whose radio button is always unselected and whose click handler does nothing, so it stays
 * static whatever the user taps.
 */
@Composable
private fun SelectableListItem(index: Int) {
    SumUpListItem(
        showBackground = true,
        leading = {
            SumUpListItemLeadingRadioButton(selected = false, onClick = {})
        },
    ) {
        SumUpListItemContentLabelDetails(
            label = "Item #${index + 1}",
            details = "Details",
        )
    }
}

/**
 * Stateless wrapper around TextField: the caller owns the text and receives each change. The
 * focused, unfocused and disabled container colors are all set to the same Normal background, so
 * the container does not change color when focus moves.
 */
@Composable
private fun PayoutSearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = {
            SumUpText(text = "Search")
        },
        colors = TextFieldDefaults.colors(
            focusedContainerColor = CircuitUi.Colors.Backgrounds.Normal,
            unfocusedContainerColor = CircuitUi.Colors.Backgrounds.Normal,
            disabledContainerColor = CircuitUi.Colors.Backgrounds.Normal,
        ),
    )
}

/**
 * Selection is owned by the caller. The radio button only reflects selected and forwards its
 * clicks to onClick, and no click handler is passed to the row itself.
 */
@Composable
private fun RecipientListItem(index: Int, selected: Boolean, onClick: () -> Unit) {
    SumUpListItem(
        showBackground = true,
        leading = {
            SumUpListItemLeadingRadioButton(
                selected = selected,
                onClick = onClick,
            )
        },
    ) {
        SumUpListItemContentLabelDetails(
            label = "Recipient #${index + 1}",
            details = "Details",
        )
    }
}
