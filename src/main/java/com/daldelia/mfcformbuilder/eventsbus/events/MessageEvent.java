package com.daldelia.mfcformbuilder.eventsbus.events;

import com.daldelia.mfcformbuilder.eventsbus.model.Event;

/** An action's event as posted on the bus, with the id of the action that posted it. */
public class MessageEvent {
    public final Event event;
    public final String actionId;

    public MessageEvent(Event event, String actionId) {
        this.event = event;
        this.actionId = actionId;
    }
}
