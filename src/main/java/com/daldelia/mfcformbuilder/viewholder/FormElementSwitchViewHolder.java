/*
 * Binds a switch row whose value is one of two texts from its FormElementSwitch. bind sets the
 * title, enabled state and on/off texts, and derives the checked state from the stored value. It
 * then installs a listener that writes the chosen text to the element, reports it to the
 * ReloadListener at the bound position and broadcasts the change. Bus events whose action lists
 * this element are passed on through onCustomEvent.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementSwitch;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Switch row: on gives the element's positive text as value, off its negative text.
 */
public class FormElementSwitchViewHolder extends BaseViewHolder implements ActionReceiver {

    private final AppCompatTextView mTextViewTitle;
    private final SwitchCompat mSwitch;
    private final LinearLayout mParentLinearLayout;
    private final ReloadListener mReloadListener;
    private final Context mContext;
    private BaseFormElement mFormElement;

    public FormElementSwitchViewHolder(View view, Context context, ReloadListener reloadListener) {
        super(view);
        mTextViewTitle = view.findViewById(R.id.formElementTitle);
        mSwitch = view.findViewById(R.id.formElementSwitch);
        mParentLinearLayout = view.findViewById(R.id.parent_layout);
        mReloadListener = reloadListener;
        mContext = context;
    }

    @Override
    public void bind(final int position, BaseFormElement formElement, Context context) {
        EventBusUtility.initEventBus(formElement, mParentLinearLayout, this);
        mFormElement = formElement;
        // The cast requires the element to be a FormElementSwitch; the listener below keeps using
        // this reference.
        final FormElementSwitch formElementSwitch = (FormElementSwitch) formElement;
        mTextViewTitle.setText(formElement.isRequired() ? CommonMethods.setAsterisk(formElement.getTitle()) : formElement.getTitle());
        // Cleared first so that setChecked below, on a recycled holder, does not fire the previous
        // row's listener and write this row's state into the old element and position.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setEnabled(formElement.isEditable());
        mSwitch.setTextOn(formElementSwitch.getPositiveText());
        mSwitch.setTextOff(formElementSwitch.getNegativeText());
        String value = formElement.getValue();
        // Only an exact match with the positive text turns the switch on. Example: with texts Yes
        // and No, a value of Yes gives on; null or maybe gives off and the label No, while the
        // element keeps its value until the user toggles.
        mSwitch.setChecked(value != null && value.equals(formElementSwitch.getPositiveText()));
        mSwitch.setText(mSwitch.isChecked() ? formElementSwitch.getPositiveText() : formElementSwitch.getNegativeText());
        mSwitch.setOnCheckedChangeListener((button, checked) -> {
            String newValue = checked ? formElementSwitch.getPositiveText() : formElementSwitch.getNegativeText();
            mSwitch.setText(newValue);
            mFormElement.setValue(newValue);
            // position is the one captured at this bind; a later bind replaces the whole listener.
            mReloadListener.updateValue(position, newValue);
            broadcastAction(mFormElement, mContext);
        });
    }

    @Override
    public void actionReceived(Event event) {
        EventBusUtility.handleAction(mFormElement, event);
    }

    /** Events whose action names this row among its receivers. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent messageEvent) {
        // Nothing to do before the first bind, or when the element has no action or receiver list.
        if (mFormElement == null || mFormElement.getAction() == null
                || mFormElement.getAction().getReceivers_id() == null) {
            return;
        }
        if (mFormElement.getAction().getReceivers_id().contains(messageEvent.actionId)) {
            actionReceived(messageEvent.event);
        }
    }
}
