/*
 * Koin definition that gives a TaskScheduler its own single-thread scheduled executor, so the
 * tasks it schedules run one at a time on that thread.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.helper.TaskScheduler

import java.util.Objects
import java.util.concurrent.Executors

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaskSchedulerDefinition : Lambda<TaskScheduler>(2), Function2<Scope, ParametersHolder, TaskScheduler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TaskScheduler {
        // Each invocation creates a separate executor and thread. The TaskScheduler receives it,
        // and this definition keeps no reference.
        val executorService = Executors.newSingleThreadScheduledExecutor()
        Objects.requireNonNull(executorService)
        return TaskScheduler(executorService)
    }
}
