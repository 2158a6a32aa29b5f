/*
 * Subscribes a form view holder to the default EventBus so that it receives posted MessageEvents,
 * but only when its element carries an action. Both overloads make the same checks and the same
 * registration.
 */
package com.daldelia.mfcformbuilder.eventsbus;

import android.content.Context;

import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ListenerBuilder {

    public void setListener(BaseFormElement formElement, ActionReceiver receiver,
                            BaseViewHolder formViewHolder,
                            Context context) {

        if (formElement.getAction() == null) {
            return;
        }

        // Checking isRegistered first is needed because EventBus throws if the same subscriber
        // registers twice, which would happen whenever a recycled holder is bound again.
        if (!EventBus.getDefault().isRegistered(formViewHolder)) {
            EventBus.getDefault().register(formViewHolder);
        }

    }

    public void setListener(BaseFormElement formElement, BaseViewHolder formViewHolder) {

        if (formElement.getAction() == null) {
            return;
        }

        if (!EventBus.getDefault().isRegistered(formViewHolder)) {
            EventBus.getDefault().register(formViewHolder);
        }

    }


}
