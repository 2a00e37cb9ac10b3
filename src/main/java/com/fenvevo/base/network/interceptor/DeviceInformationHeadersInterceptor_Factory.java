/*
 * Provider that builds a DeviceInformationHeadersInterceptor from a DeviceInformation. create
 * wraps the injected provider, and get resolves it on every call and passes the value to
 * newInstance.
 */
package com.fenvevo.base.network.interceptor;

import com.fenvevo.base.common.config.model.DeviceInformation;

import dagger.internal.Provider;

public final class DeviceInformationHeadersInterceptor_Factory implements Provider<DeviceInformationHeadersInterceptor> {
  private final javax.inject.Provider<DeviceInformation> deviceInformationProvider;

  public DeviceInformationHeadersInterceptor_Factory(
      javax.inject.Provider<DeviceInformation> deviceInformationProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
  }

  public static DeviceInformationHeadersInterceptor_Factory create(
      javax.inject.Provider<DeviceInformation> deviceInformationProvider) {
    return new DeviceInformationHeadersInterceptor_Factory(deviceInformationProvider);
  }

  /**
   * Builds the interceptor directly from an already resolved DeviceInformation. get goes through
   * here, so each get returns a distinct interceptor instance.
   */
  public static DeviceInformationHeadersInterceptor newInstance(
      DeviceInformation deviceInformation) {
    return new DeviceInformationHeadersInterceptor(deviceInformation);
  }

  @Override
  public DeviceInformationHeadersInterceptor get() {
    return newInstance(deviceInformationProvider.get());
  }
}
