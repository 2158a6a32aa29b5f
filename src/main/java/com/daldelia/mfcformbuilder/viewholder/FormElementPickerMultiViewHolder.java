/*
 * Binds a form row for a multi-choice picker. bind parses the element's stored JSON value to
 * decide whether the tick icon shows, stores the api key in type, and makes the title open a
 * MultipleSelectionDialog that receives the element's data in a Bundle. EventBus delivers two
 * kinds of events here. onCustomEvent passes a MessageEvent to actionReceived when this element's
 * action lists its actionId, and actionReceived then hides, shows, resets or changes the value, or
 * reopens the dialog. onItemSelected reacts to CallBackData whose id equals type, and the dialog's
 * callback also rebroadcasts through broadcastAction.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.FragmentUtility;
import com.daldelia.mfcformbuilder.component_dialog_fragments.multiple_selection_dialog.MultipleSelectionDialog;
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.CallBackData;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementPickerMulti;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FormElementPickerMultiViewHolder extends BaseViewHolder implements ActionReceiver {

    private static final String TAG = "FormElementPickerMultiViewHolder";
    private Context mContext;
    private int mPosition;
    private ImageView tickImageview;
    private LinearLayoutCompat linearLayoutCompat;
    private FormElementPickerMulti mFormElementPickerMulti;
    private BaseFormElement mFormElement;
    private List<OptionsData> options;
    private AppCompatTextView mTextViewTitle;
    /**
     * Selected entries parsed from the stored value on each bind; an empty array means nothing is
     * selected.
     */
    private JSONArray count;
    /**
     * Dialog from the latest showSelectionPage call; each call replaces it with a new instance.
     */
    private MultipleSelectionDialog imageFragment;
    private ReloadListener mReloadListener;
    private boolean isOpen;
    /**
     * Api key captured in bind; onItemSelected compares incoming callback ids against it.
     */
    private String type;

    public FormElementPickerMultiViewHolder(View itemView, Context mContext, ReloadListener mReloadListener) {
        super(itemView);
        mTextViewTitle = (AppCompatTextView) itemView.findViewById(R.id.formElementlabel);
        tickImageview = itemView.findViewById(R.id.ticimage);
        this.mReloadListener = mReloadListener;
        linearLayoutCompat = itemView.findViewById(R.id.parentElement);
        this.mContext = mContext;
    }

    @Override
    public void bind(int position, BaseFormElement formElement, Context context) {

        EventBusUtility.initEventBus(formElement, linearLayoutCompat, this);

        mFormElement = formElement;
        mPosition = position;
        mFormElementPickerMulti = (FormElementPickerMulti) formElement;

        type = formElement.getApikey();
        linearLayoutCompat.setMinimumHeight(25);
        linearLayoutCompat.setEnabled(formElement.isEditable());
        linearLayoutCompat.setClickable(formElement.isEditable());


        if (formElement.isValid() == false) {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        } else {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));
        }
        // Padding is set after the background because setBackground can replace padding with the
        // drawable's own.
        linearLayoutCompat.setPadding(16, 30, 16, 30);

        if (formElement.isRequired()) {
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        } else {
            mTextViewTitle.setText(formElement.getTitle());
        }
        // Reset on every bind so a recycled holder never keeps the previous element's selection.
        count = new JSONArray();
        JSONObject obj = null;
        try {
            // The value is expected to be a JSON object with an array under "value", such as
            // {"value":["a","b"]}. An empty string, malformed text, a missing key or a non-array
            // "value" makes this block throw, the exception is caught, and count stays empty.
            obj = new JSONObject(mFormElementPickerMulti.getValue());
            if (obj.length() > 0) {
                count = (JSONArray) obj.get("value");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no entries the tick is hidden and the value is stored as "", so {} and {"value":[]}
        // both end as an empty string. The example {"value":["a","b"]} gives length 2, so the tick
        // shows.
        if (count.length() == 0) {
            tickImageview.setVisibility(View.GONE);
            mFormElementPickerMulti.setValue("");

        } else {
            tickImageview.setVisibility(View.VISIBLE);
        }
        // Cached so showSelectionPage can put the options into the dialog's arguments.
        options = mFormElementPickerMulti.getOptions();

        // Only the title opens the picker, and only for an editable element. Enabled and
        // clickable are set on the container.
        mTextViewTitle.setOnClickListener(view -> {
            if (formElement.isEditable()) {
                showSelectionPage();
            }
        });

    }

    /**
     * Builds a new dialog on each call; its callback runs broadcastAction for this element, and
     * mReloadListener is passed through to the dialog.
     */
    private void showSelectionPage() {
        Log.i("showSelectionPage", "showSelectionPage");

        imageFragment = new MultipleSelectionDialog(() -> {
            broadcastAction(mFormElement, mContext);

        }, mReloadListener);
        Bundle args = new Bundle();
        // putSerializable needs a Serializable, so this cast throws ClassCastException if the
        // options list implementation isn't one.
        args.putSerializable("optiondata", (Serializable) options);
        args.putString("apikey", mFormElement.getApikey());
        args.putString("toplabel", mFormElement.getTitle());
        // Sends the raw stored string, which is "" after bind found no selection.
        args.putString("selecteddata", mFormElementPickerMulti.getValue());
        args.putBoolean("no_image", mFormElementPickerMulti.isNoImage());
        args.putString("leadId", mFormElementPickerMulti.getLeadId());
        args.putInt("itemposition", mPosition);
        args.putBoolean("single_selected", mFormElementPickerMulti.isSingleSelected());
        args.putBoolean("mandatory", mFormElement.isRequired());
        args.putString("PARENT_APP_NAME", mFormElementPickerMulti.getParentAppName());
        // With no action configured, the flag is sent as false.
        if (mFormElement.getAction() != null) {
            args.putBoolean("action", mFormElement.getAction().getAction());
        } else {
            args.putBoolean("action", false);
        }
        imageFragment.setArguments(args);
        // mContext must be an AppCompatActivity, or this cast throws.
        FragmentUtility.showFragment(imageFragment, "MultipleSelectionDialog", false, (AppCompatActivity) mContext);
    }

    @Override
    public void actionReceived(Event event) {
        if (event == null) {
            return;
        }
        // Each event type derived for this element is applied in list order.
        List<EventsType> events = EventBusUtility.getPublishEvent(mFormElement, event);

        for (EventsType type : events) {
            switch (type) {
                case HIDE:
                    // Only a visible element is hidden and cleared, so a repeated HIDE leaves the
                    // value alone.
                    if (mFormElement.isHidden() == false) {
                        mFormElement.setHidden(true);
                        mFormElement.setValue("");
                    }
                    break;
                case SHOW:
                    // SHOW keeps the current value, unlike the single picker.
                    if (mFormElement.isHidden()) {
                        mFormElement.setHidden(false);
                    }
                    break;
                case RESET_VALUE:
                    mFormElement.setValue("");
                    break;
                case CHANGE_VALUE:
                    mFormElement.setValue(event.getPost_event_data());
                    break;
                // Opens the dialog without the editable check that the title click uses.
                case SHOW_NEXT:
                    Log.i("form element multi", "actionReceived: " + mFormElement.getApikey() + " Value: " + mFormElementPickerMulti.getValue());

                    Log.i(TAG, "actionReceived: event key: " + event.getValue() + " Object " + mFormElement);
                    showSelectionPage();
                    break;
            }

        }

    }

    /**
     * Runs on the main thread. Only a callback whose id equals this element's api key sets the
     * data key and rebroadcasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelected(CallBackData callBackData) {
        if (callBackData.getId().equals(type)) {
            mFormElement.setDataKey(callBackData.getKey());
            broadcastAction(mFormElement, mContext);
        }
    }


    /**
     * Each guard returns early, so only an element whose action lists this actionId among its
     * receivers handles the event.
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
