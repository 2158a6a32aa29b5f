/*
 * Form row for free-text input with optional regex validation. The constructor attaches the
 * caller's FormItemEditTextListener and a default text-and-email keyboard. bind copies the
 * element's title, value, hint, enabled state and validity into the views, applies any input type
 * the element names, and registers the holder for event-bus actions. A second watcher, added on
 * the first bind, checks each text change against the bound element's regex. Tapping anywhere on
 * the row moves focus and the soft keyboard to the input.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.daldelia.mfcformbuilder.listener.FormItemEditTextListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FormElementEditTextViewHolder extends BaseViewHolder implements ActionReceiver {

    public AppCompatTextView mTextViewTitle;
    public AppCompatEditText mEditTextValue;
    /**
     * Attached once in the constructor and exposed through getListener, so it receives every text
     * change, including those caused by setText in bind.
     */
    public FormItemEditTextListener mFormCustomEditTextListener;
    /**
     * Set on the first bind so the validation watcher is added only once; without it, each rebind
     * of a recycled row would stack another watcher.
     */
    private boolean mValidationWatcherAdded;

    private BaseFormElement mFormElement;
    private LinearLayout mParentLinearLayout;

    public FormElementEditTextViewHolder(View itemView, FormItemEditTextListener formCustomEditTextListener) {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.formElementTitle);
        mEditTextValue = itemView.findViewById(R.id.formElementValue);
        mFormCustomEditTextListener = formCustomEditTextListener;
        mEditTextValue.addTextChangedListener(mFormCustomEditTextListener);
        mParentLinearLayout = itemView.findViewById(R.id.parent_layout);
        // A raw type changes only the keyboard; bind replaces it when the element names a known
        // input type.
        mEditTextValue.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    @Override
    public FormItemEditTextListener getListener() {
        return mFormCustomEditTextListener;
    }

    @Override
    public void bind(int position, BaseFormElement element, Context context) {
        EventBusUtility.initEventBus(element, mParentLinearLayout, FormElementEditTextViewHolder.this );

        // mFormElement is set before setText, so on rebinds the validation watcher, which reads
        // this field, checks the new value against the new element. On the first bind the watcher
        // is added only after setText, so the initial value is not validated.
        mFormElement = element;
        mTextViewTitle.setText(element.getTitle());
        mEditTextValue.setText(element.getValue());
        mEditTextValue.setHint(element.getHint());
        mEditTextValue.setEnabled(element.isEditable());
        mTextViewTitle.setEnabled(element.isEditable());

        mEditTextValue.setMinimumHeight(25);

        initInputValidation(element);

        if (!element.isValid())
            mEditTextValue.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        else
            mEditTextValue.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));

        mEditTextValue.setPadding(16,30,16,30);

        setInputType(mEditTextValue, element.getInputType());

        if (element.isRequired())
            mTextViewTitle.setText(CommonMethods.setAsterisk(element.getTitle()));
        else
            mTextViewTitle.setText(element.getTitle());


        // Taps on the row focus the input and ask for the keyboard; if the input method service is
        // unavailable, focus still moves but no keyboard is requested.
        itemView.setOnClickListener(v -> {
            mEditTextValue.requestFocus();

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null)
                return;

            imm.showSoftInput(mEditTextValue, InputMethodManager.SHOW_IMPLICIT);
        });

    }

    /**
     * One validation watcher per holder, checking the element bound now; it acts only when both
     * its regex and message are non-empty.
     */
    private void initInputValidation(BaseFormElement element){
        // A null element adds no watcher and leaves the flag unset, so the next bind tries again.
        if (element == null || mValidationWatcherAdded)
            return;
        mValidationWatcherAdded = true;
        {

            mEditTextValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the holder's current element rather than the one captured at setup, so
                    // the single watcher follows the row as it is rebound.
                    BaseFormElement element = mFormElement;
                    if (element.getValidationRegex() == null || element.getValidationRegex().isEmpty()
                            || element.getValidationMessage() == null || element.getValidationMessage().isEmpty())
                        return;
                    // Empty text is skipped, so clearing the field keeps whatever error state was
                    // last set.
                    if (s != null && !s.toString().equalsIgnoreCase("")) {
                        if (!validateField(s, element)){
                            mEditTextValue.setError(element.getValidationMessage());
                            element.setError(false);
                        }else {
                            mEditTextValue.setError(null);
                            element.setError(true);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    /**
     * Returns true when there is no regex or validation is switched off for the element. Otherwise
     * the whole text must match, ignoring case: with [a-z]+, AbC passes and abc1 fails.
     */
    private boolean validateField(CharSequence s, BaseFormElement element) {
        String regex = element.getValidationRegex();

        if (regex == null || regex.isEmpty()) {
            return true;
        }

        if (!element.isApplyValidation()) {
            return true;
        }

        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(s);

        return matcher.matches();
    }

    private void setInputType(EditText editText,  String inputType){

        if (editText == null)
            return;

        if (inputType == null)
            return;

        // -1 marks an unknown or missing name, so the check below skips setInputType. The field
        // then keeps its current type, either the constructor's raw type or one set by an earlier
        // bind. Names match ignoring case, so Number maps to the numeric class.
        int type = -1;

        if (inputType.equalsIgnoreCase("number"))
            type = InputType.TYPE_CLASS_NUMBER;
        else if (inputType.equalsIgnoreCase("email"))
            type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        else if (inputType.equalsIgnoreCase("text"))
            type = InputType.TYPE_CLASS_TEXT;
        else if (inputType.equalsIgnoreCase("password"))
            type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;


        if (type > 0)
            editText.setInputType(type);

    }


    @Override
    public void actionReceived(Event event) {
        EventBusUtility.handleAction(mFormElement, event);
    }


    /**
     * Uses the same filter as the dialog-list row: the event is handled only when the bound
     * element's action lists its actionId among the receiver ids. A missing element, action or
     * list means the event is ignored.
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

        if (mFormElement.getAction().getReceivers_id().contains(messageEvent.actionId))
            actionReceived(messageEvent.event);
    }

}
