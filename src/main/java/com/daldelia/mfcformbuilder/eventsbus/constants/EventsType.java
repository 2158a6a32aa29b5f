package com.daldelia.mfcformbuilder.eventsbus.constants;

/**
 * Kinds of action between rows: the triggers of an action (ITEM_SELECTED, ON_SUBMIT) and what a
 * receiving row does.
 */
public enum EventsType {
    ITEM_SELECTED,
    ON_SUBMIT,
    HIDE,
    SHOW,
    CHANGE_VALUE,
    RESET_VALUE,
    REMOVE_VALIDATION,
    ADD_VALIDATION,
    SHOW_NEXT
}
