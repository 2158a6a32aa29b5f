/*
 * Turns a form element's configured action into event-bus messages. setActions checks that the
 * element has an action whose flag is on, handleActions dispatches on the action type, and the
 * chosen handler picks which configured Event to post. On item selection it posts the first event
 * whose value text contains the element's value or data key, or a reset marker. On submit it posts
 * only the first event, and only when its post event is SHOW_NEXT. Each post goes to the default
 * EventBus as a MessageEvent paired with the action's id, so holders registered by ListenerBuilder
 * receive it.
 */
package com.daldelia.mfcformbuilder.eventsbus;

import android.content.Context;

import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.model.Action;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActionBuilder {

    /**
     * Nothing is posted unless the element has an action and that action's getAction() flag is
     * true.
     */
    public void setActions(BaseFormElement formElement, Context context) {

        if (formElement.getAction() == null) {
            return;
        }

        if (formElement.getAction().getAction()) {
            handleActions(formElement);

        }

    }

    private void handleActions(BaseFormElement formElement) {

        Action action = formElement.getAction();

        if (action == null) {
            return;
        }

        if (action.getType() == null) {
            return;
        }

        // The null type is screened out above because switching on a null enum throws
        // NullPointerException; types other than these two cases post nothing.
        switch (action.getType()) {

            case ITEM_SELECTED:
                handleOnItemSelected(formElement);
                break;

            case ON_SUBMIT:
                handleShowEvent(formElement);
                break;

        }
    }

    private void handleShowEvent(BaseFormElement formElement) {

        String action_id = formElement.getAction().getAction_id();//broadcast_id
        List<Event> events = formElement.getAction().getEvents();

        if (events == null || events.size() == 0) {
            return;
        }

        // On submit only the first event in the list is considered. For example, with events
        // [SHOW_NEXT event, HIDE event], only the SHOW_NEXT one can be posted and the second is
        // never looked at.
        Event showEvent = events.get(0);

        if (showEvent.getValue() == null) {
            return;
        }

        if (showEvent.getPostEvent() == EventsType.SHOW_NEXT) {
            handleEvent(showEvent, action_id);
        }

    }

    private void handleEvent(Event event, String action_id) {

        if (event == null) {
            return;
        }

        //Events publish
        publishEvent(event, action_id);
    }

    private void handleOnItemSelected(BaseFormElement formElement) {

        String action_id = formElement.getAction().getAction_id();//broadcast_id
        String selectedOptionTitle = formElement.getValue();
        String selectedOptionDataKey = formElement.getDataKey();
        List<Event> events = formElement.getAction().getEvents();

        if (events == null) {
            return;
        }

        for (Event event : events) {

            // Matching is by substring, not equality: the value "Yes" matches an event value
            // "Yes,Maybe". getValue() returns "" for an unset value and every string contains "",
            // so an element without a value matches the first event with a non-null value.
            if ((event.getValue() != null && event.getValue().contains(selectedOptionTitle))
                ||
                (event.getValue() != null && selectedOptionDataKey != null && event.getValue().contains(selectedOptionDataKey))) {

                handleEvent(event, action_id);
                // The break posts at most one event per selection, so the first match in list
                // order wins.
                break;

            } else if (event.getValue() != null && event.getValue().equals("reset_listener")) {

                // The reset marker is tested only after the containment test fails for the same
                // event, so an event that passes both is still posted once.
                handleEvent(event, action_id);
                break;
            }

        }

    }

    private void publishEvent(Event event, String action_id) {
        EventBus.getDefault().post(new MessageEvent(event, action_id));
    }

}
