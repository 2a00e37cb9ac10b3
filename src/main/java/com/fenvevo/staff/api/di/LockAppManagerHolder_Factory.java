/*
 * Builds a LockAppManagerHolder around an Optional LockAppManager, which is read from the injected
 * provider on every get call. The Optional lets the holder be created whether or not a manager is
 * present.
 */
package com.fenvevo.staff.api.di;

import com.fenvevo.staff.api.LockAppManager;

import dagger.internal.Provider;

import java.util.Optional;

public final class LockAppManagerHolder_Factory implements Provider<LockAppManagerHolder> {
  private final javax.inject.Provider<Optional<LockAppManager>> lockAppManagerProvider;

  public LockAppManagerHolder_Factory(javax.inject.Provider<Optional<LockAppManager>> lockAppManagerProvider) {
    this.lockAppManagerProvider = lockAppManagerProvider;
  }

  @Override
  public LockAppManagerHolder get() {
    return newInstance(lockAppManagerProvider.get());
  }

  public static LockAppManagerHolder_Factory create(
      javax.inject.Provider<Optional<LockAppManager>> lockAppManagerProvider) {
    return new LockAppManagerHolder_Factory(lockAppManagerProvider);
  }

  /**
   * Constructs the holder directly with no null check. The Optional is passed through as is and
   * may be empty.
   */
  public static LockAppManagerHolder newInstance(Optional<LockAppManager> lockAppManager) {
    return new LockAppManagerHolder(lockAppManager);
  }
}
