package com.daldelia.mfcformbuilder.eventsbus.interfaces;

import com.daldelia.mfcformbuilder.eventsbus.model.Event;

/** A row that acts on events addressed to it. */
public interface ActionReceiver {
    void actionReceived(Event event);
}
