/*
 * Provider that builds a GetDefaultUserAgentUseCase from a DeviceInformation. create wraps the
 * injected DeviceInformation provider, and each get resolves it and passes the value to
 * newInstance, which constructs a new use case. Nothing is cached here, so any sharing of
 * DeviceInformation depends on the wrapped provider.
 */
package com.fenvevo.base.network.helper;

import com.fenvevo.base.common.config.model.DeviceInformation;

import dagger.internal.Provider;

public final class GetDefaultUserAgentUseCase_Factory implements Provider<GetDefaultUserAgentUseCase> {
  private final javax.inject.Provider<DeviceInformation> deviceInformationProvider;

  public GetDefaultUserAgentUseCase_Factory(
      javax.inject.Provider<DeviceInformation> deviceInformationProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
  }

  public static GetDefaultUserAgentUseCase_Factory create(
      javax.inject.Provider<DeviceInformation> deviceInformationProvider) {
    return new GetDefaultUserAgentUseCase_Factory(deviceInformationProvider);
  }

  public static GetDefaultUserAgentUseCase newInstance(DeviceInformation deviceInformation) {
    return new GetDefaultUserAgentUseCase(deviceInformation);
  }

  @Override
  public GetDefaultUserAgentUseCase get() {
    return newInstance(deviceInformationProvider.get());
  }
}
