/*
 * Draws the animated notification toast for a given toast state, padded at the start, end and
 * bottom. One shared instance is used. The generic invoke unboxes the change bitmask and forwards
 * it to the typed invoke. That method skips drawing when the composer is in skipping mode and the
 * state is reported unchanged.
 */
package com.fenvevo.merchant.reader.hybridFwUpdate.ui;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import com.fenvevo.designlib.circuitui.compose.component.SumUpNotificationToastHostKt;
import com.fenvevo.designlib.circuitui.compose.component.SumUpNotificationToastState;
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletonsSoloHybridNotificationComposableKt1 extends Lambda implements Function3 {
    public static final ComposableSingletonsSoloHybridNotificationComposableKt1 INSTANCE = new ComposableSingletonsSoloHybridNotificationComposableKt1();

    @Override
    public Object invoke(Object state, Object composer, Object changed) {
        // Casts each argument, so an argument of the wrong type fails here with
        // ClassCastException.
        invoke((SumUpNotificationToastState) state, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletonsSoloHybridNotificationComposableKt1() {
        super(3);
    }

    public final void invoke(SumUpNotificationToastState state, Composer composer, int changed) {
        // A null state throws NullPointerException here, before anything is composed.
        state.getClass();
        // Record whether the toast state changed since the last composition
        if ((changed & 0xe) == 0) {
            // Runs only when the caller left the state bits unset; for example, changed 0x10 with
            // an unchanged state becomes 0x12.
            changed = (((ComposerImpl) composer).changed(state) ? 4 : 2) | changed;
        }
        // Nothing changed: skip this group
        if ((changed & 0x5b) == 18) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // For 0x12, masking gives 18, so the group is skipped while the composer is skipping;
            // a changed state gives 0x14, which masks to 0x10, and the toast is drawn again.
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        CircuitUi.Spaces spaces = CircuitUi.Spaces.INSTANCE;
        // All three paddings use the same Mega spacing value.
        float bottom = spaces.getMega_D9Ej5fM();
        float start = spaces.getMega_D9Ej5fM();
        float end = spaces.getMega_D9Ej5fM();
        // Padding on start, end and bottom; top keeps its default
        SumUpNotificationToastHostKt.SumUpAnimatedNotificationToast(OffsetKt.padding_qDBjuR0$default(Modifier.Companion,
                start, 0.0F, end, bottom, 2), state, 0L, composer,
                SumUpNotificationToastState.$stable << 3 | changed << 3 & 0x70, 4);
    }
}
