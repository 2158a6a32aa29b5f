/*
 * Binds a time row. bind copies the element's value, hint, title and validity into the views, and
 * routes taps on the field or the title to showTimePicker. The dialog opens at the current clock
 * time in 24-hour view. On confirm, the pick is formatted with the element's own format, written
 * to the field and the element, reported to the ReloadListener at the bound position, and
 * broadcast. Bus events aimed at this element arrive through onCustomEvent.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementPickerTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Time row: the field takes no typing; a tap opens a TimePickerDialog and the picked time, in the
 * element's time format, becomes the value.
 */
public class FormElementPickerTimeViewHolder extends BaseViewHolder implements ActionReceiver {

    private final AppCompatTextView mTextViewTitle;
    private final AppCompatEditText mEditTextValue;
    private final LinearLayout mParentLinearLayout;
    private final ReloadListener mReloadListener;
    private final Context mContext;
    private BaseFormElement mFormElement;
    /**
     * Set on each bind, because a recycled holder serves other rows and the dialog's callback
     * reports to whichever position was bound last.
     */
    private int mPosition;

    public FormElementPickerTimeViewHolder(View view, Context context, ReloadListener reloadListener) {
        super(view);
        mTextViewTitle = view.findViewById(R.id.formElementTitle);
        mEditTextValue = view.findViewById(R.id.formElementValue);
        mParentLinearLayout = view.findViewById(R.id.parent_layout);
        mReloadListener = reloadListener;
        mContext = context;
    }

    @Override
    public void bind(int position, BaseFormElement formElement, Context context) {
        EventBusUtility.initEventBus(formElement, mParentLinearLayout, this);
        mFormElement = formElement;
        mPosition = position;

        // Invalid elements get the edit_text_focus drawable as a visible marker instead of the
        // normal background.
        mEditTextValue.setBackground(ContextCompat.getDrawable(context,
                formElement.isValid() ? R.drawable.edittext_background : R.drawable.edit_text_focus));
        // Set after setBackground, which can replace the view's padding with the drawable's own.
        mEditTextValue.setPadding(16, 30, 16, 30);
        // A disabled view delivers no clicks, so a row that is not editable never opens the dialog
        // from either view.
        mEditTextValue.setEnabled(formElement.isEditable());
        mTextViewTitle.setEnabled(formElement.isEditable());
        // These two calls keep the keyboard away and let the first tap reach the click listener
        // instead of only taking focus; the value changes only through the dialog.
        mEditTextValue.setShowSoftInputOnFocus(false);
        mEditTextValue.setFocusableInTouchMode(false);
        mEditTextValue.setText(formElement.getValue());
        mEditTextValue.setHint(formElement.getHint());
        mTextViewTitle.setText(formElement.isRequired() ? CommonMethods.setAsterisk(formElement.getTitle()) : formElement.getTitle());

        mEditTextValue.setOnClickListener(v -> showTimePicker());
        mTextViewTitle.setOnClickListener(v -> showTimePicker());
    }

    private void showTimePicker() {
        final Calendar calendar = Calendar.getInstance();
        // The last argument selects the 24-hour view; the dialog starts at the current hour and
        // minute, not at the stored value.
        new TimePickerDialog(mContext, (picker, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            // The cast requires the bound element to be a FormElementPickerTime. Example: with
            // format HH:mm, picking 14 and 5 gives 14:05; with h:mm a, the same pick gives 2:05
            // PM.
            String format = ((FormElementPickerTime) mFormElement).getTimeFormat();
            // Locale.US keeps digits and AM/PM text the same whatever the device locale.
            String value = new SimpleDateFormat(format, Locale.US).format(calendar.getTime());
            mEditTextValue.setText(value);
            mFormElement.setValue(value);
            // The element, the field and the listener all get the same string, so the adapter's
            // copy matches what is shown.
            mReloadListener.updateValue(mPosition, value);
            broadcastAction(mFormElement, mContext);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    @Override
    public void actionReceived(Event event) {
        EventBusUtility.handleAction(mFormElement, event);
    }

    /** Events whose action names this row among its receivers. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent messageEvent) {
        // Events can arrive before any bind, or for an element with no action or receiver list;
        // these are dropped.
        if (mFormElement == null || mFormElement.getAction() == null
                || mFormElement.getAction().getReceivers_id() == null) {
            return;
        }
        if (mFormElement.getAction().getReceivers_id().contains(messageEvent.actionId)) {
            actionReceived(messageEvent.event);
        }
    }
}
