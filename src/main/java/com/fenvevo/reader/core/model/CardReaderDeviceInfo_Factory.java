/*
 * Assembles CardReaderDeviceInfo records from eleven separately provided values: device id,
 * battery level, serial number, several firmware version forms, device name, connection mode, a
 * born-state flag and a transfer endpoint result. The constructor and create() keep the providers
 * untouched. get() pulls one value from each provider in declaration order and hands them through
 * newInstance() to the CardReaderDeviceInfo constructor. Each get() yields a new record that
 * reflects the providers' current values.
 */
package com.fenvevo.reader.core.model;

import com.fenvevo.reader.core.Devices.CardReaderDevice;
import com.fenvevo.reader.core.pinplus.model.transferEndpoint.TransferEndpointResult;

import dagger.internal.Provider;

public final class CardReaderDeviceInfo_Factory implements Provider<CardReaderDeviceInfo> {
  private final javax.inject.Provider<CardReaderDevice.DeviceId> deviceIdProvider;

  /**
   * Declared as Integer, but newInstance() takes an int, so get() unboxes the value. A null from
   * this provider makes get() throw NullPointerException before any record is built.
   */
  private final javax.inject.Provider<Integer> batteryLevelProvider;

  private final javax.inject.Provider<String> serialNumberProvider;

  /**
   * Firmware version arrives in two forms, this String and the Integer below. The factory does not
   * relate the two or check them against each other.
   */
  private final javax.inject.Provider<String> firmwareVersionStringProvider;

  /**
   * Unlike the battery level, this Integer stays boxed all the way to the constructor, so a null
   * passes through get() unchanged.
   */
  private final javax.inject.Provider<Integer> firmwareVersionIntProvider;

  private final javax.inject.Provider<Integer> baseFirmwareVersionProvider;

  private final javax.inject.Provider<String> bluetoothFirmwareVersionProvider;

  private final javax.inject.Provider<String> deviceNameProvider;

  private final javax.inject.Provider<ConnectionMode> connectionModeProvider;

  /**
   * Kept as Boolean through newInstance(), so a null here reaches the constructor instead of
   * failing in this factory.
   */
  private final javax.inject.Provider<Boolean> isInBornStateProvider;

  private final javax.inject.Provider<TransferEndpointResult> transferEndpointResultProvider;

  public CardReaderDeviceInfo_Factory(javax.inject.Provider<CardReaderDevice.DeviceId> deviceIdProvider,
      javax.inject.Provider<Integer> batteryLevelProvider, javax.inject.Provider<String> serialNumberProvider,
      javax.inject.Provider<String> firmwareVersionStringProvider,
      javax.inject.Provider<Integer> firmwareVersionIntProvider,
      javax.inject.Provider<Integer> baseFirmwareVersionProvider,
      javax.inject.Provider<String> bluetoothFirmwareVersionProvider, javax.inject.Provider<String> deviceNameProvider,
      javax.inject.Provider<ConnectionMode> connectionModeProvider, javax.inject.Provider<Boolean> isInBornStateProvider,
      javax.inject.Provider<TransferEndpointResult> transferEndpointResultProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.batteryLevelProvider = batteryLevelProvider;
    this.serialNumberProvider = serialNumberProvider;
    this.firmwareVersionStringProvider = firmwareVersionStringProvider;
    this.firmwareVersionIntProvider = firmwareVersionIntProvider;
    this.baseFirmwareVersionProvider = baseFirmwareVersionProvider;
    this.bluetoothFirmwareVersionProvider = bluetoothFirmwareVersionProvider;
    this.deviceNameProvider = deviceNameProvider;
    this.connectionModeProvider = connectionModeProvider;
    this.isInBornStateProvider = isInBornStateProvider;
    this.transferEndpointResultProvider = transferEndpointResultProvider;
  }

  @Override
  public CardReaderDeviceInfo get() {
    // Example: if batteryLevelProvider returns 80, the constructor receives the int 80. If it
    // returns null, unboxing throws and no CardReaderDeviceInfo is created.
    return newInstance(deviceIdProvider.get(), batteryLevelProvider.get(), serialNumberProvider.get(), firmwareVersionStringProvider.get(), firmwareVersionIntProvider.get(), baseFirmwareVersionProvider.get(), bluetoothFirmwareVersionProvider.get(), deviceNameProvider.get(), connectionModeProvider.get(), isInBornStateProvider.get(), transferEndpointResultProvider.get());
  }

  public static CardReaderDeviceInfo_Factory create(javax.inject.Provider<CardReaderDevice.DeviceId> deviceIdProvider,
      javax.inject.Provider<Integer> batteryLevelProvider, javax.inject.Provider<String> serialNumberProvider,
      javax.inject.Provider<String> firmwareVersionStringProvider,
      javax.inject.Provider<Integer> firmwareVersionIntProvider,
      javax.inject.Provider<Integer> baseFirmwareVersionProvider,
      javax.inject.Provider<String> bluetoothFirmwareVersionProvider, javax.inject.Provider<String> deviceNameProvider,
      javax.inject.Provider<ConnectionMode> connectionModeProvider, javax.inject.Provider<Boolean> isInBornStateProvider,
      javax.inject.Provider<TransferEndpointResult> transferEndpointResultProvider) {
    return new CardReaderDeviceInfo_Factory(deviceIdProvider, batteryLevelProvider, serialNumberProvider, firmwareVersionStringProvider, firmwareVersionIntProvider, baseFirmwareVersionProvider, bluetoothFirmwareVersionProvider, deviceNameProvider, connectionModeProvider, isInBornStateProvider, transferEndpointResultProvider);
  }

  /**
   * Among the numeric and flag parameters only batteryLevel is primitive. The boxed
   * firmwareVersionInt, baseFirmwareVersion and isInBornState accept null, as do the
   * reference-typed parameters.
   */
  public static CardReaderDeviceInfo newInstance(CardReaderDevice.DeviceId deviceId,
      int batteryLevel, String serialNumber, String firmwareVersionString,
      Integer firmwareVersionInt, Integer baseFirmwareVersion, String bluetoothFirmwareVersion,
      String deviceName, ConnectionMode connectionMode, Boolean isInBornState,
      TransferEndpointResult transferEndpointResult) {
    return new CardReaderDeviceInfo(deviceId, batteryLevel, serialNumber, firmwareVersionString, firmwareVersionInt, baseFirmwareVersion, bluetoothFirmwareVersion, deviceName, connectionMode, isInBornState, transferEndpointResult);
  }
}
