/*
 * Keeps two composable lambdas as shared singletons. When the class is first loaded, the static
 * block wraps the single instance of each lambda in a ComposableLambdaImpl. The getters then
 * return those same objects on every call.
 */
package com.fenvevo.merchant.reader.hybridFwUpdate.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$SoloHybridNotificationComposableKt {
    public static final ComposableSingletons$SoloHybridNotificationComposableKt INSTANCE = new ComposableSingletons$SoloHybridNotificationComposableKt();
    /**
     * Takes three arguments and is set once in the static block below.
     */
    public static Function3 lambda_1;
    public static Function2 lambda_2;

    static {
        ComposableSingletonsSoloHybridNotificationComposableKt1 notificationToast = ComposableSingletonsSoloHybridNotificationComposableKt1.INSTANCE;
        // Wraps the notification toast lambda; the false argument marks this lambda as not
        // tracked.
        lambda_1 = new ComposableLambdaImpl(notificationToast, false, 1381341940);
        ComposableSingletons$SoloHybridNotificationComposableKt$2 secondLambda = ComposableSingletons$SoloHybridNotificationComposableKt$2.INSTANCE;
        // The second wrapped lambda takes two arguments.
        lambda_2 = new ComposableLambdaImpl(secondLambda, false, 340268346);
    }

    public final Function3 getLambda_1$reader_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$reader_release() {
        return lambda_2;
    }
}
