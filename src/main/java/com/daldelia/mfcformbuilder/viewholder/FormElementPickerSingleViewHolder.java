/*
 * Binds a form row for a single-choice picker. A non-focusable edit text shows the value, and
 * tapping it or the title opens an AlertDialog that lists the options through
 * SingleSelectionAdapter. Picking an option stores its text and value in the element, reports the
 * value with the row position through ReloadListener.updateValue, and broadcasts the element's
 * action. The constructor registers the holder with the default EventBus. onCustomEvent forwards
 * matching MessageEvents to actionReceived, which updates both the model and the field, and
 * onItemSelected handles CallBackData whose id equals the api key.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.adapter.SingleSelectionAdapter;
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.CallBackData;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.FormItemEditTextListener;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementPickerSingle;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FormElementPickerSingleViewHolder extends BaseViewHolder implements ActionReceiver {

    private AppCompatTextView mTextViewTitle;
    private AppCompatEditText mEditTextValue;
    private FormElementPickerSingle mFormElementPickerSingle;
    private BaseFormElement mFormElement;
    private List<OptionsData> options;
    private FormItemEditTextListener mFormCustomEditTextListener;
    /**
     * Adapter position from the latest bind, sent with the chosen value to updateValue.
     */
    private int position;
    private ReloadListener mReloadListener;
    /**
     * Api key from bind; onItemSelected matches callback ids against it.
     */
    private String type;
    private LinearLayout mParentLinearLayout;
    private Context mContext;

    public FormElementPickerSingleViewHolder(View itemView, Context mContext, ReloadListener mReloadListener, FormItemEditTextListener formCustomEditTextListener) {
        super(itemView);
        mTextViewTitle = (AppCompatTextView) itemView.findViewById(R.id.formElementTitle);
        mEditTextValue = (AppCompatEditText) itemView.findViewById(R.id.formElementValue);
        mParentLinearLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
        this.mFormCustomEditTextListener = formCustomEditTextListener;
        this.mReloadListener = mReloadListener;
        this.mContext = mContext;
        // EventBus throws if an object registers twice, so registration happens once per holder,
        // here rather than in bind.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @Override
    public void bind(int position, BaseFormElement formElement, Context context) {
        EventBusUtility.initEventBus(formElement, mParentLinearLayout, this);
        mFormElement = formElement;
        type = formElement.getApikey();
        this.position = position;
        mFormElementPickerSingle = (FormElementPickerSingle) formElement;
        mEditTextValue.setHint(formElement.getHint());
        mEditTextValue.setMinimumHeight(25);
        mEditTextValue.setEnabled(formElement.isEditable());
        // A null value leaves the field empty.
        mEditTextValue.setText(formElement.getValue());
        mTextViewTitle.setEnabled(formElement.isEditable());
        Log.i("VALUE===============>", String.valueOf(formElement.getValue()));


        if (formElement.isValid() == false) {
            mEditTextValue.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        } else {
            mEditTextValue.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));
        }
        // Padding is applied after setBackground, which can reset it from the drawable.
        mEditTextValue.setPadding(16, 30, 16, 30);

        if (formElement.isRequired()) {
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        } else {
            mTextViewTitle.setText(formElement.getTitle());
        }
        // Without touch-mode focus, the first tap runs the click listener below instead of
        // focusing the field and raising the keyboard.
        mEditTextValue.setFocusableInTouchMode(false);

        options = mFormElementPickerSingle.getOptions();

        if (formElement.getValue() != null && !formElement.getValue().isEmpty()) {
            mEditTextValue.setText(formElement.getValue());
            formElement.setValue(formElement.getValue());
        }

        // Both views were disabled earlier for non-editable elements, and a disabled view doesn't
        // run its click listener, so no editable check is needed here.
        mEditTextValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectionPage();
            }
        });
        mTextViewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectionPage();
            }
        });

    }


    @Override
    public void actionReceived(Event event) {
        if (event == null) {
            return;
        }
        List<EventsType> events = EventBusUtility.getPublishEvent(mFormElement, event);

        for (EventsType type : events) {
            // HIDE and SHOW each act only on a state change, and both clear the model and the
            // field.
            switch (type) {
                case HIDE:
                    if (mFormElement.isHidden() == false) {
                        mFormElement.setHidden(true);
                        mFormElement.setValue("");
                        mEditTextValue.setText("");
                    }
                    break;
                case SHOW:
                    if (mFormElement.isHidden()) {
                        mFormElement.setHidden(false);
                        mFormElement.setValue("");
                        mEditTextValue.setText("");
                    }
                    break;
                case RESET_VALUE:
                    // Only the model is cleared; the field keeps its text until the next bind.
                    mFormElement.setValue("");
                    break;
                case CHANGE_VALUE:
                    mFormElement.setValue(event.getPost_event_data());
                    mEditTextValue.setText(event.getPost_event_data());
                    break;
                // Opens the dialog directly; it doesn't depend on the views being enabled.
                case SHOW_NEXT:
                    Log.i("Form element single", "actionReceived: " + mFormElement.getApikey());

                    Log.i("Form element single", "actionReceived: event key: " + event.getValue() + " Object " + mFormElement);
                    showSelectionPage();
                    break;
            }
        }
    }

    /**
     * Each call builds a new dialog over the options cached in bind.
     */
    private void showSelectionPage() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Please Select -->  " + mFormElement.getTitle());
            final SingleSelectionAdapter mSingleSelectionAdapter = new SingleSelectionAdapter(mContext, options);
            builder.setAdapter(mSingleSelectionAdapter, (dialog, which) -> {
                // which is the index of the clicked row in the adapter.
                OptionsData item = mSingleSelectionAdapter.getItem(which);
                if (item != null) {
                    // mFormElement and mFormElementPickerSingle are the same object, cast in bind.
                    // The unconditional setValue below therefore stores the text even when it is
                    // empty.
                    if (!item.getText().isEmpty()) {
                        mFormElement.setValue(item.getText());
                    }
                    mFormElementPickerSingle.setValue(item.getText());
                    // The option's value is kept apart from its display text, and it is the value
                    // that goes to updateValue.
                    mFormElementPickerSingle.setOptionValue(item.getValue());
                    mReloadListener.updateValue(position, item.getValue());
                    broadcastAction(mFormElement, mContext);
                    mFormElementPickerSingle.setValue(item.getText());
                }
            });
            builder.show();
        } catch (Exception e) {
            Log.e("Form Picker Single", String.valueOf(e.getMessage()));
        }
    }


    /**
     * Runs on the main thread; a callback for another api key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelected(CallBackData callBackData) {
        if (callBackData.getId().equals(type)) {
            mFormElement.setDataKey(callBackData.getKey());
            broadcastAction(mFormElement, mContext);
        }
    }

    /**
     * Returns early unless this element's action lists the event's actionId among its receivers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent messageEvent) {
        if (mFormElement == null) {
            return;
        }
        if (mFormElement.getAction() == null) {
            return;
        }
        if (mFormElement.getAction().getReceivers_id() == null) {
            return;
        }
        if (mFormElement.getAction().getReceivers_id().contains(messageEvent.actionId)) {
            actionReceived(messageEvent.event);
        }
    }


}
