package com.fenvevo.staff.api.di

import com.fenvevo.staff.api.LockAppManager
import java.util.Optional
import javax.inject.Inject

/**
 * Carries the optional lock screen manager to Java callers.
 */
class LockAppManagerHolder @Inject constructor(val value: Optional<LockAppManager>)
