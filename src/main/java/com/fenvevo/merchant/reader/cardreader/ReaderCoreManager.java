package com.fenvevo.merchant.reader.cardreader;

import com.fenvevo.eventbus.integration.EventBusWrapper;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent;
import com.fenvevo.merchant.reader.cardreader.events.ReaderAlreadyConnectedEvent;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.Devices.CardReaderDevice;
import com.fenvevo.reader.core.model.CardReaderError;
import com.fenvevo.reader.core.model.ConnectionMode;
import com.fenvevo.reader.core.model.ReaderParameters;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The payment side's view of the card reader: the connected device, whether it takes commands, and
 * waking it (reconnecting) when it does not.
 */
public class ReaderCoreManager {
    private final CardReaderManager mCardReaderManager;
    private final EventBusWrapper mEventBusWrapper;

    @Inject
    public ReaderCoreManager(CardReaderManager cardReaderManager, EventBusWrapper eventBusWrapper) {
        mCardReaderManager = cardReaderManager;
        mEventBusWrapper = eventBusWrapper;
    }

    public boolean isReadyToTransmit() {
        CardReaderDevice device = getDevice();
        return device != null && device.isReadyToTransmit();
    }

    public CardReaderDevice getDevice() {
        return mCardReaderManager.getDevice();
    }

    /**
     * Answers with ReaderAlreadyConnectedEvent when the reader takes commands; otherwise drops the
     * stale link and connects again to the last reader (or a Solo on the cable), which answers with
     * CardReaderReadyEvent or CardReaderErrorEvent. With no reader to reach, CardReaderErrorEvent
     * comes at once.
     */
    public void cleanAndWakePinPlusDevice() {
        if (isReadyToTransmit()) {
            mEventBusWrapper.postEvent(new ReaderAlreadyConnectedEvent());
            return;
        }
        if (mCardReaderManager.reconnect()) return;
        List<ReaderParameters> cabled = new ArrayList<>();
        mCardReaderManager.startScan(ConnectionMode.CABLE, parameters -> {
            cabled.add(parameters);
            return kotlin.Unit.INSTANCE;
        });
        if (cabled.isEmpty()) {
            mEventBusWrapper.postEvent(new CardReaderErrorEvent(CardReaderError.NOT_CONNECTED));
        } else {
            mCardReaderManager.connect(cabled.get(0));
        }
    }
}
