/*
 * Binds a date field row whose text box never opens the keyboard and instead opens a
 * DatePickerDialog built from the element's date format. A format naming only some of day, month
 * and year gets a spinner-style dialog with the missing parts hidden. A picked date is formatted
 * with that format and saved in the shared DataStore under the element's key, then checked against
 * the element's compare rules. When it differs from the old value, it is also written back through
 * the reload listener and posted as a CallBackData, whose matching subscriber broadcasts the
 * element's action. Bus messages whose action id is among the element's receivers go to the shared
 * action handler.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.DataStore;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.datamodels.CompareWith;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.CallBackData;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementPickerDate;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FormElementPickerDateViewHolder extends BaseViewHolder implements ActionReceiver {

    private AppCompatTextView mTextViewTitle;
    private AppCompatEditText mEditTextValue;
    private BaseFormElement mFormElement;
    private FormElementPickerDate mFormElementPickerDate;
    /**
     * Each dialog built in bind opens on the date this calendar holds at that moment, and
     * onDateSet writes the picked fields into it.
     */
    private Calendar mCalendarCurrentDate;
    private DatePickerDialog mDatePickerDialog;
    private int mPosition;
    private ReloadListener mReloadListener;
    private LinearLayout mParentLinearLayout;
    private Context mContext;

    private DialogListParamsData mDialogListParamsData;
    private String mAdapterSource;
    /**
     * The element's apikey, used as the CallBackData id in postAction and matched in
     * onItemSelected; set at the end of bind.
     */
    private String type;

    public FormElementPickerDateViewHolder(View view, Context activity, ReloadListener reloadListener) {
        super(view);
        mTextViewTitle = (AppCompatTextView) view.findViewById(R.id.formElementTitle);
        mEditTextValue = (AppCompatEditText) view.findViewById(R.id.formElementValue);
        mParentLinearLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
        mReloadListener = reloadListener;

        mCalendarCurrentDate = Calendar.getInstance();
        mContext = activity;
        // Registered once per holder here; the guard is needed because greenrobot EventBus throws
        // on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void bind(int position, BaseFormElement formElement, Context context) {


        EventBusUtility.initEventBus(formElement,mParentLinearLayout,this);

        mFormElement = formElement;
        mPosition = position;
        mEditTextValue.setEnabled(formElement.isEditable());
        mEditTextValue.setMinimumHeight(25);

        if (!formElement.isValid()) {
            mEditTextValue.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        } else {
            mEditTextValue.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));
        }

        mFormElementPickerDate = (FormElementPickerDate) formElement;
        // mAdapterSource keeps its earlier value when the new element has no dialog list params.
        mDialogListParamsData = mFormElementPickerDate.getDialogListDataParams();
        if (mDialogListParamsData != null)
            mAdapterSource = mDialogListParamsData.getAdapterSource();

        mEditTextValue.setPadding(16, 30, 16, 30);
        mEditTextValue.setEnabled(formElement.isEditable());
        mTextViewTitle.setEnabled(formElement.isEditable());

        String dateFormat = ((FormElementPickerDate) mFormElement).getDateFormat();
        // A missing or empty format gets the default dialog; otherwise customizeDateFormat chooses
        // the style. Both paths leave mDatePickerDialog set, which the max-date step below relies
        // on.
        if (dateFormat != null && !dateFormat.isEmpty()) {
            customizeDateFormat(dateFormat);
        } else {
            mDatePickerDialog = new DatePickerDialog(context, date,
                    mCalendarCurrentDate.get(Calendar.YEAR), mCalendarCurrentDate.get(Calendar.MONTH),
                    mCalendarCurrentDate.get(Calendar.DAY_OF_MONTH));
        }

        // When future dates are not allowed, the current moment is the latest date the picker
        // accepts.
        if (!((FormElementPickerDate) mFormElement).isSelectFutureDate()) {
            mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }

        // Keeps the soft keyboard from opening when the field takes focus; before Lollipop the
        // text is made selectable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mEditTextValue.setShowSoftInputOnFocus(false);
        } else {
            mEditTextValue.setTextIsSelectable(true);
        }

        mEditTextValue.setText(formElement.getValue());
        mEditTextValue.setHint(formElement.getHint());
        if (formElement.isRequired()) {
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        } else {
            mTextViewTitle.setText(formElement.getTitle());
        }

        mEditTextValue.setCursorVisible(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mEditTextValue.setShowSoftInputOnFocus(false);
        }

        // With no cursor, no keyboard and no touch focus, the field acts as a button: a tap
        // reaches the click listener, which shows the dialog.
        mEditTextValue.setFocusableInTouchMode(false);
        mEditTextValue.setOnClickListener(v -> mDatePickerDialog.show());

        // On a lifted finger whose raw X falls within the right drawable's width from the field's
        // right edge, touch focus is briefly enabled, focus is requested and the event is
        // consumed, so the dialog does not open. Any other touch returns false and falls through
        // to the click listener.
        mEditTextValue.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // index 2 is the right compound drawable
                if (event.getRawX() >= (mEditTextValue.getRight() -
                        mEditTextValue.getCompoundDrawables()[2].getBounds().width())) {
                    mEditTextValue.setFocusableInTouchMode(true);
                    mEditTextValue.requestFocus(67108864);
                    mEditTextValue.setFocusableInTouchMode(false);
                    return true;
                }
            }
            return false;
        });


        // On Lollipop and later, the right compound drawable slot, which the touch listener
        // measures, gets a transparent system drawable; older versions set an empty error instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable start = mContext.getDrawable(android.R.drawable.screen_background_light_transparent);
            mEditTextValue.setCompoundDrawables(null, null, start, null);
        } else {
            mEditTextValue.setError("");
        }

        type = mFormElementPickerDate.getApikey();

    }

    /**
     * create a new picker dialog
     */
    private void customizeDateFormat(String dateFormat) {
        // The separator is the first one found of dot, slash, dash and space, checked in that
        // order. The dot is escaped because String.split takes a regular expression, where a bare
        // dot matches every character.
        String splitBy = ".";

        if (-1 != dateFormat.indexOf(".")) {
            splitBy = "\\.";
        } else if (-1 != dateFormat.indexOf("/")) {
            splitBy = "/";
        } else if (-1 != dateFormat.indexOf("-")) {
            splitBy = "-";
        } else if (-1 != dateFormat.indexOf(" ")) {
            splitBy = " ";
        } else {
            splitBy = null;
        }

        String day = null;
        String month = null;
        String year = null;
        String[] vals = new String[1];
        if (splitBy != null) {
            vals = dateFormat.split(splitBy);
        } else {
            // A format with none of these separators is one part; for example, "yyyy" sets only
            // year.
            vals[0] = dateFormat;
        }
        // A part counts as day if it holds d or D, else as month if it holds an uppercase M, else
        // as year if it holds y or Y; a lowercase m is not a month. For "MM/yyyy" the parts are
        // "MM" and "yyyy", so month and year are set and day stays null.
        for (String val : vals) {
            if (val.toLowerCase().contains("d")) {
                day = val;
            } else if (val.contains("M")) {
                month = dateFormat;
            } else if (val.toLowerCase().contains("y")) {
                year = val;
            }
        }
        initPickerFormat(day, month, year);
    }

    private void initDefaultDatePicker() {
        mDatePickerDialog = new DatePickerDialog(mContext, date,
                mCalendarCurrentDate.get(Calendar.YEAR), mCalendarCurrentDate.get(Calendar.MONTH),
                mCalendarCurrentDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * All three parts present, or none, gives the default dialog. Any other mix gets a Holo
     * spinner dialog with each missing part's spinner hidden; "MM/yyyy" lands here and hides the
     * day spinner.
     */
    private void initPickerFormat(String day, String month, String year) {
        if ((day == null || day.isEmpty()) && (month == null || month.isEmpty()) && (year == null || year.isEmpty())) {
            initDefaultDatePicker();
        } else if ((day != null && !day.isEmpty()) && (month != null && !month.isEmpty()) && (year != null && !year.isEmpty())) {
            initDefaultDatePicker();
        } else {
            mDatePickerDialog = new DatePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog, date,
                    mCalendarCurrentDate.get(Calendar.YEAR), mCalendarCurrentDate.get(Calendar.MONTH),
                    mCalendarCurrentDate.get(Calendar.DAY_OF_MONTH));
            DatePicker datePicker = mDatePickerDialog.getDatePicker();


            // From Lollipop on, the spinners are found by the platform's internal view ids day,
            // month and year. An id of 0 or a missing view is skipped, and that part then stays
            // visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (day == null || day.isEmpty()) {
                    int resID = Resources.getSystem().getIdentifier("day", "id", "android");
                    if (resID != 0) {
                        View daySpinner = datePicker.findViewById(resID);
                        if (daySpinner != null) {
                            daySpinner.setVisibility(View.GONE);
                        }
                    }
                }

                if (month == null || month.isEmpty()) {
                    int resID = Resources.getSystem().getIdentifier("month", "id", "android");
                    if (resID != 0) {
                        View monthSpinner = datePicker.findViewById(resID);
                        if (monthSpinner != null) {
                            monthSpinner.setVisibility(View.GONE);
                        }
                    }
                }

                if (year == null || year.isEmpty()) {
                    int resID = Resources.getSystem().getIdentifier("year", "id", "android");
                    if (resID != 0) {
                        View yearSpinner = datePicker.findViewById(resID);
                        if (yearSpinner != null) {
                            yearSpinner.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Older versions reach the spinners through DatePicker's private fields by name,
                // under either the Picker or Spinner naming. A field that cannot be read or holds
                // null is left as it is.
                Field[] datePickerDialogFields = datePicker.getClass().getDeclaredFields();
                for (Field datePickerDialogField : datePickerDialogFields) {
                    if ((day == null || day.isEmpty()) && (datePickerDialogField.getName().equals("mDayPicker") || datePickerDialogField.getName().equals("mDaySpinner"))) {
                        datePickerDialogField.setAccessible(true);
                        Object dayPicker = null;
                        try {
                            dayPicker = datePickerDialogField.get(datePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        if (dayPicker != null) {
                            ((View) dayPicker).setVisibility(View.GONE);
                        }
                    }

                    if ((month == null || month.isEmpty()) && (datePickerDialogField.getName().equals("mMonthPicker") || datePickerDialogField.getName().equals("mMonthSpinner"))) {
                        datePickerDialogField.setAccessible(true);
                        Object monthPicker = null;
                        try {
                            monthPicker = datePickerDialogField.get(datePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        if (monthPicker != null) {
                            ((View) monthPicker).setVisibility(View.GONE);
                        }
                    }

                    if ((year == null || year.isEmpty()) && (datePickerDialogField.getName().equals("mYearPicker") || datePickerDialogField.getName().equals("mYearSpinner"))) {
                        datePickerDialogField.setAccessible(true);
                        Object yearPicker = null;
                        try {
                            yearPicker = datePickerDialogField.get(datePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        if (yearPicker != null) {
                            ((View) yearPicker).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

    }

    /**
     * Listener for a date picked in the dialog
     */
    private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The calendar is updated before formatting, so the text, and any dialog built in a
            // later bind, use the picked date.
            mCalendarCurrentDate.set(Calendar.YEAR, year);
            mCalendarCurrentDate.set(Calendar.MONTH, monthOfYear);
            mCalendarCurrentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = ((FormElementPickerDate) mFormElement).getDateFormat();
            // Without a format, or with an empty one, nothing is formatted, saved, posted or compared.
            if (myFormat == null || myFormat.isEmpty()) {
                return;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            String prevValue = mFormElement.getValue();
            String currValue = sdf.format(mCalendarCurrentDate.getTime());
            // Only a changed value is written back, saved under the adapter source and posted;
            // picking the same date again skips these steps.
            if (!currValue.equals(prevValue)) {
                mReloadListener.updateValue(mPosition, currValue);
                saveSelectedQueryPrams(currValue);
                postAction(currValue);
            }
            // The value is saved under the element's key whether or not it changed, so compare
            // rules of other date fields can read it.
            if (mFormElement.getApikey() != null) {
                saveSelectedValue(mFormElement.getApikey(), currValue);
            } else {
                saveSelectedValue(mFormElementPickerDate.getApikey(), currValue);
            }

            // A saved value that cannot be parsed with the format stops the comparison; the
            // ParseException is only printed.
            try {
                compareDates(mFormElement);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

    };

    /**
     * Validate Comparision
     */
    private void compareDates(BaseFormElement formElement) throws ParseException {

        if (formElement == null) {
            return;
        }
        // Returns without touching the element or the field when the element has no compare rules.
        if (formElement.getCompareWithList() == null) {
            return;
        }
        // The element's flag starts as true and the field's error is cleared. A failing rule then
        // sets the flag to false, focuses the field and shows that rule's message.
        formElement.setError(true);
        mEditTextValue.setError(null);
        String myFormat = ((FormElementPickerDate) mFormElement).getDateFormat();
        String formDateValue = formElement.getValue();

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        if (formDateValue == null) {
            formDateValue = mFormElementPickerDate.getDateFormat();
        }
        Date filledDate = sdf.parse(formDateValue);

        DataStore dataStore = DataStore.getInstance();


        // Each rule reads the last value saved under its apikey, parses it with this element's
        // format and compares this date against it; a rule with no saved value is skipped. Every
        // compared rule overwrites the outcome of the one before it, so the last compared rule
        // sets the final state.
        for (CompareWith compareWith : formElement.getCompareWithList()) {
            String value = dataStore.getDialogListLastSelectedValue(compareWith.getApiKey());

            if (value != null) {
                Date desDate = sdf.parse(value);
                boolean result = processDateComparision(filledDate, desDate, compareWith.getCondition());
                if (!result) {
                    formElement.setError(false);
                    mEditTextValue.requestFocus();
                    mEditTextValue.setError(compareWith.getValidation_message());
                } else {
                    formElement.setError(true);
                    mEditTextValue.setError(null);
                }

            }
            mEditTextValue.invalidate();
            mEditTextValue.requestLayout();
        }

    }

    /**
     * Compares the two dates by epoch milliseconds. A null date or condition gives false, while a
     * condition other than the six listed gives true. For filled 2000 ms and desired 1000 ms,
     * ">>", ">=" and "!=" give true, and "<<", "<=" and "==" give false.
     */
    private boolean processDateComparision(Date filledDate, Date desiredDate, String condition) {
        if (filledDate == null) {
            return false;
        }
        if (desiredDate == null) {
            return false;
        }
        if (condition == null) {
            return false;
        }

        switch (condition) {
            case "==":
                return filledDate.getTime() == desiredDate.getTime();

            case "!=":
                return filledDate.getTime() != desiredDate.getTime();

            case ">>":
                return filledDate.getTime() > desiredDate.getTime();

            case "<<":
                return filledDate.getTime() < desiredDate.getTime();

            case "<=":
                return filledDate.getTime() <= desiredDate.getTime();

            case ">=":
                return filledDate.getTime() >= desiredDate.getTime();

        }
        return true;
    }


    /**
     * Saves the value a second time, under the adapter source key, but only when the element had
     * dialog list params.
     */
    private void saveSelectedQueryPrams(String value) {
        if (mDialogListParamsData != null) {
            saveSelectedValue(mAdapterSource, value);
        }
    }


    private void saveSelectedValue(String key, String value) {
        DataStore dataStore = DataStore.getInstance();
        dataStore.setDialogListLastSelectedValue(key, value);
    }

    @Override
    public void actionReceived(Event event) {
        EventBusUtility.handleAction(mFormElement,event);
    }

    /**
     * Posts a CallBackData marked as an action, with the element's apikey as id. It is answered by
     * onItemSelected in every registered holder whose type equals that id, this one included.
     */
    private void postAction(String value) {
        CallBackData data = new CallBackData();
        data.setValue(value);
        data.setId(type);
        data.setAction(true);
        EventBus.getDefault().post(data);
    }


    /**
     * Uses greenrobot's default posting mode, so it runs on the thread that posted. The id test is
     * null-safe: a null id matches only a null type.
     */
    @Subscribe
    public void onItemSelected(CallBackData event) {

        if (event.getId() == null ? type == null : event.getId().equals(type)) {
            broadcastAction(mFormElement, mContext);
        }
    }

    /**
     * Runs on the main thread. It skips events until bind has set an element, and also when the
     * element has no action or no receiver ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent event) {
        if (mFormElement == null) {
            return;
        }
        if (mFormElement.getAction() == null) {
            return;
        }
        if (mFormElement.getAction().getReceivers_id() == null) {
            return;
        }

        if (mFormElement.getAction().getReceivers_id().contains(event.actionId)) {
            actionReceived(event.event);
        }
    }
}
