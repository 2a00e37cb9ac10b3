/*
 * Supplies TransferCommandResponse objects for injection from two providers, one for the transfer
 * action and one for the reader response. Each get call resolves the action first and then the
 * response. It passes both to newInstance, which calls the TransferCommandResponse constructor in
 * that argument order. Nothing is cached, so every call builds a new response.
 */
package com.fenvevo.reader.core.pinplus.model;

import com.fenvevo.reader.core.model.ReaderResponse;
import com.fenvevo.reader.core.pinplus.model.readercommands.TransferCommand;

import dagger.internal.Provider;

public final class TransferCommandResponse_Factory implements Provider<TransferCommandResponse> {
  private final javax.inject.Provider<TransferCommand.TransferAction> actionProvider;

  private final javax.inject.Provider<ReaderResponse> readerResponseProvider;

  public TransferCommandResponse_Factory(
      javax.inject.Provider<TransferCommand.TransferAction> actionProvider,
      javax.inject.Provider<ReaderResponse> readerResponseProvider) {
    this.actionProvider = actionProvider;
    this.readerResponseProvider = readerResponseProvider;
  }

  public static TransferCommandResponse_Factory create(
      javax.inject.Provider<TransferCommand.TransferAction> actionProvider,
      javax.inject.Provider<ReaderResponse> readerResponseProvider) {
    return new TransferCommandResponse_Factory(actionProvider, readerResponseProvider);
  }

  /**
   * Static path for callers that already hold both the action and the reader response.
   */
  public static TransferCommandResponse newInstance(TransferCommand.TransferAction action,
      ReaderResponse readerResponse) {
    return new TransferCommandResponse(action, readerResponse);
  }

  @Override
  public TransferCommandResponse get() {
    return newInstance(actionProvider.get(), readerResponseProvider.get());
  }
}
