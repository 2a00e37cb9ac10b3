/*
 * Holds composable lambdas as fields of one object, so each is created once when the object is
 * first used. Two of them render the value/details chevron trailing slot with fixed sample
 * strings.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shared composable lambdas for the value/details chevron trailing slot.
 */
public object `ComposableSingletons$SumUpListItemTrailingValueDetailsChevronKt` {
	internal val lambda_1: @Composable () -> Unit = {
	}

	internal val lambda_2: @Composable () -> Unit = {
		SumUpTrailingScopeInstance.SumUpListItemTrailingValueDetailsChevron("Value", "Details", Modifier, 0L, null, null, 0L, null, null,
			false)
	}

	/**
	 * Same call as lambda_2, but with empty details and the last argument set to true.
	 */
	internal val lambda_3: @Composable () -> Unit = {
		SumUpTrailingScopeInstance.SumUpListItemTrailingValueDetailsChevron("Value", "", Modifier, 0L, null, null, 0L, null, null, true)
	}
}
