/*
 * Applies event-bus driven state to form elements and their row views. initEventBus runs when a
 * holder is bound: it makes the holder listen, applies default hiding once per element, then sizes
 * the row from the element's hidden flag. handleAction is the receiving side: getPublishEvent
 * turns an Event into a list of EventsType for this particular element, and each one changes the
 * element's hidden flag, value or validation flag. These handlers touch only the model, and
 * handleVisibility is the code here that carries the hidden flag onto a view.
 */
package com.daldelia.mfcformbuilder.eventsbus.utility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class EventBusUtility {

    /**
     * Private constructor, since every member is static.
     */
    private EventBusUtility() {

    }

    ///////////////////////////////////////////////////////////////////////////
    // Eventbus handling
    ///////////////////////////////////////////////////////////////////////////
    private static void initListener(BaseFormElement formElement, BaseViewHolder formViewHolder, ViewGroup viewGroup){
        // The holder showing the element now listens (a recycled holder may show another element
        // than the one it was first bound to); listenerBind applies the default visibility only
        // once per element.
        formViewHolder.bindListener(formElement, formViewHolder);
        if (!formElement.isListenerBind()){
            formElement.setListenerBind(true);

            //handle default visibility
            handleDefaultVisibility(viewGroup, formElement);

        }
    }

    /**
     * A hidden row gets zero-size layout params as well as GONE, so the row takes no space in the
     * list; a visible row gets full width and wrap-content height.
     */
    private static void handleVisibility(ViewGroup viewGroup, BaseFormElement formElement){
        if (formElement.isHidden()){
            viewGroup.setVisibility(View.GONE);
            viewGroup.setLayoutParams(new RecyclerView.LayoutParams(0, 0));

        } else {
            viewGroup.setVisibility(View.VISIBLE);
            viewGroup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Hides the element only when it is marked hidden by default and has no value yet, so an
     * element restored with the value "42" stays visible. Setting the hidden flag lets
     * handleVisibility keep the row gone.
     */
    private static void handleDefaultVisibility(ViewGroup viewGroup, BaseFormElement formElement){
        String value = formElement.getValue();

        if (formElement.isDefalutHidden() && (value == null || value.isEmpty())){
            viewGroup .setVisibility(View.GONE);
            viewGroup.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            formElement.setHidden(true);
        }
    }

    /**
     * The order matters: initListener may set the hidden flag through default visibility, and
     * handleVisibility then applies that flag to the view.
     */
    public static void initEventBus(BaseFormElement formElement, ViewGroup viewGroup, BaseViewHolder formViewHolder) {

        //init listeners
        initListener(formElement, formViewHolder, viewGroup);

        //set visibility of any element
        handleVisibility(viewGroup, formElement);

    }

    /**
     * Hiding also clears the value to "", so an element that is shown again starts empty; a HIDE
     * on an element that is already hidden changes nothing.
     */
    private static void hideComponent(BaseFormElement formElement) {
        if (!formElement.isHidden()){
            formElement.setHidden(true);
            formElement.setValue("");

        }
    }

    private static void showComponent(BaseFormElement formElement) {
        if (formElement.isHidden()){
            formElement.setHidden(false);
        }
    }

    private static void resetComponent(BaseFormElement formElement){
        formElement.setValue("");
    }

    private static void disableComponentValidation(BaseFormElement formElement){
        formElement.setApplyValidation(false);
    }

    private static void enableComponentValidation(BaseFormElement formElement){
        formElement.setApplyValidation(true);
    }

    /**
     * CHANGE_VALUE copies the event's post_event_data into the value, and a null there reads back
     * as "" through getValue.
     */
    private static void changeComponentValue(BaseFormElement formElement, Event event){
        formElement.setValue(event.getPost_event_data());
    }

    /**
     * Null inputs are ignored. The types are applied in list order, so HIDE followed by SHOW
     * leaves the element visible with an empty value.
     */
    public static void handleAction(BaseFormElement formElement, Event event){

        if (event == null || formElement == null) {
            return;
        }

        //get respective Publish event
        //based on api key
        List<EventsType> eventsTypes = getPublishEvent(formElement, event);

        for (EventsType eventsType : eventsTypes){

            switch (eventsType) {

                case HIDE:
                    hideComponent(formElement);
                    break;

                case SHOW:
                    showComponent(formElement);
                    break;

                case CHANGE_VALUE:
                    changeComponentValue(formElement, event);
                    break;

                case RESET_VALUE:
                    resetComponent(formElement);
                    break;

                case REMOVE_VALIDATION:
                    disableComponentValidation(formElement);
                    break;

                case ADD_VALIDATION:
                    enableComponentValidation(formElement);
                    break;

            }
        }
    }

    /**
     * With a filter list, only entries whose api key equals this element's api key, ignoring case,
     * contribute, in list order, and possibly none do. For example, filters
     * [(a,HIDE),(b,SHOW),(A,RESET_VALUE)] on element "a" yield [HIDE, RESET_VALUE]. Without a
     * filter list, the event's own post event applies to every element that handles it.
     */
    public static List<EventsType> getPublishEvent(BaseFormElement formElement, Event event){

        List<EventsType> eventsTypeList = new ArrayList<>();

        EventsType eventsType = event.getPostEvent();
        if (event.getPublishFilterDataList() != null) {
            for (Event.PublishFilterData publishFilterData : event.getPublishFilterDataList()){
                if (publishFilterData.getApi_key().equalsIgnoreCase(formElement.getApikey())) {
                    if (publishFilterData.getApi_key().equalsIgnoreCase(formElement.getApikey())){
                        eventsTypeList.add(publishFilterData.getPostEvent());
                    }
                }
            }
        } else {
            eventsTypeList.add(eventsType);
        }

        return eventsTypeList;
    }
}
