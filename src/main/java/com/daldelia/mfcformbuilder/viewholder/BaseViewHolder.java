/*
 * Base row holder for the form list. Subclasses override bind and, where they own a text listener,
 * getListener. The shared helpers unregister from the default EventBus and hand elements to
 * ActionBuilder and ListenerBuilder.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelia.mfcformbuilder.eventsbus.ActionBuilder;
import com.daldelia.mfcformbuilder.eventsbus.ListenerBuilder;
import com.daldelia.mfcformbuilder.listener.FormItemEditTextListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import org.greenrobot.eventbus.EventBus;

public class BaseViewHolder extends RecyclerView.ViewHolder implements BaseViewHolderInterface {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Checks registration first, so it can be called on a holder that never subscribed or was
     * already removed.
     */
    public void unregister() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }


    void broadcastAction(BaseFormElement baseFormElement, Context context){
        new ActionBuilder().setActions(baseFormElement, context);
    }

    public void bindListener(BaseFormElement baseFormElement, BaseViewHolder baseRowHolder) {
        new ListenerBuilder().setListener(baseFormElement, baseRowHolder);
    }

    @Override
    public void bind(int position, BaseFormElement element, Context context) {

    }

    @Override
    public FormItemEditTextListener getListener() {
        return null;
    }

}
