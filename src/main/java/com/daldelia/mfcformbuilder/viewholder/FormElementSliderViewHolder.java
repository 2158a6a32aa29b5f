/*
 * Renders a slider-style form element whose value is a JSON object holding a selection array,
 * shows a tick when that array has entries, and opens a SeekBarImageDialog when the title of an
 * editable element is tapped. bind caches the element, position and options that showSelectionPage
 * later packs into the dialog's arguments, so bind must run before any click or bus event is
 * handled. Bus messages reach onCustomEvent, which filters them by the element's receiver ids and
 * hands matches to actionReceived; that can reopen the dialog and then passes the event on to
 * EventBusUtility.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.FragmentUtility;
import com.daldelia.mfcformbuilder.component_dialog_fragments.seekbar_dialog_component.SeekBarImageDialog;
import com.daldelia.mfcformbuilder.datamodels.OptionsData;
import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementSlider;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FormElementSliderViewHolder extends BaseViewHolder implements ActionReceiver {

    // ============================================================================================
    // Data members
    // ============================================================================================

    private static final String TAG = "FormElementSliderViewHolder";
    /**
     * Set in bind and read by showSelectionPage and the event handlers; it stays null until the
     * first bind, which is what onCustomEvent checks before doing anything.
     */
    private BaseFormElement mFormElement;
    private FormElementSlider mFormElementSlider;
    private AppCompatTextView mTextViewTitle;
    public ReloadListener mReloadListener;
    /**
     * Row position from the last bind, handed to the dialog as itemposition.
     */
    private int mPosition;
    private ImageView tickImageview;
    /**
     * Selection array parsed from the value in bind; only its length is used, to decide the tick
     * and whether the value is cleared.
     */
    private JSONArray count;
    private List<OptionsData> options;
    private LinearLayoutCompat linearLayoutCompat;
    /**
     * showSelectionPage casts this to AppCompatActivity, so the holder must be built with an
     * AppCompatActivity or the cast throws ClassCastException.
     */
    private Context mContext;

    // ============================================================================================
    // Constructors
    // ============================================================================================

    public FormElementSliderViewHolder(View itemView, Context context, ReloadListener reloadListener) {
        super(itemView);
        mTextViewTitle = (AppCompatTextView) itemView.findViewById(R.id.formElementlabel);
        tickImageview = (ImageView) itemView.findViewById(R.id.ticimage);
        mReloadListener = reloadListener;
        linearLayoutCompat = itemView.findViewById(R.id.parentElement);
        mContext = context;
    }

    // ============================================================================================
    // Methods
    // ============================================================================================

    @Override
    public void bind(int position, BaseFormElement elementSlider, Context context) {
        // Event Bus Implementation...
        EventBusUtility.initEventBus(elementSlider, linearLayoutCompat,
                FormElementSliderViewHolder.this);
        mFormElement = elementSlider;
        mPosition = position;
        mFormElementSlider = (FormElementSlider) elementSlider;
        // Minimum height and padding are raw pixels, and the styling is reapplied on every bind.
        linearLayoutCompat.setMinimumHeight(25);
        linearLayoutCompat.setEnabled(elementSlider.isEditable());
        linearLayoutCompat.setClickable(elementSlider.isEditable());
        // Both branches set a drawable, so a holder bound again never keeps the previous element's
        // background; invalid elements get edit_text_focus.
        if (elementSlider.isValid() == false) {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        } else {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));
        }
        linearLayoutCompat.setPadding(16, 30, 16, 30);
        if (elementSlider.isRequired()) {
            mTextViewTitle.setText(CommonMethods.setAsterisk(elementSlider.getTitle()));
        } else {
            mTextViewTitle.setText(elementSlider.getTitle());
        }

        // Starts as an empty array so any parse failure leaves length 0. Example:
        // {"value":[],"tyre_value":[3,5]} gives [3,5] and a visible tick. If the value is not JSON
        // or lacks the value key, getJSONArray throws, the tyre_value fallback is skipped and
        // count stays empty.
        count = new JSONArray();
        try {
            JSONObject obj = new JSONObject(mFormElementSlider.getValue());
            count = obj.getJSONArray("value");
            if (count.length() == 0) {
                count = obj.getJSONArray("tyre_value");

            }
        } catch (Exception ex) {

        }

        if (count.length() == 0) {
            tickImageview.setVisibility(View.GONE);
            // An empty selection resets the model's value to an empty string, so the dialog later
            // receives that as selecteddata instead of leftover JSON.
            mFormElementSlider.setValue("");
        } else {
            tickImageview.setVisibility(View.VISIBLE);
        }


        options = mFormElementSlider.getOptions();
        // Only the title listens for taps; each bind replaces the listener, which checks the
        // editable flag of the element captured here.
        mTextViewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (elementSlider.isEditable())
                    showSelectionPage();
            }
        });
    }

    private void showSelectionPage() {

        // The callback given to the dialog calls broadcastAction with this holder's current
        // element and context.
        SeekBarImageDialog mNewFragment =
                new SeekBarImageDialog(() -> broadcastAction(mFormElement,mContext),
                        mReloadListener);
        Bundle args = new Bundle();
        // The cast throws ClassCastException if the options list type is not Serializable; a null
        // list passes through unchanged.
        args.putSerializable("optiondata", (Serializable) options);
        args.putString("apikey", mFormElement.getApikey());
        args.putString("toplabel", mFormElement.getTitle());
        args.putInt("itemposition", mPosition);
        args.putString("selecteddata", mFormElementSlider.getValue());
        args.putBoolean("no_image", mFormElementSlider.isNoImage());
        args.putString("leadId", mFormElementSlider.getLeadId());
        args.putBoolean("mandatory", mFormElement.isRequired());
        args.putString("PARENT_APP_NAME", mFormElementSlider.getParentAppName());
        // Elements without an action configuration send action as false.
        if (mFormElement.getAction()!=null){
            args.putBoolean("action",mFormElement.getAction().getAction());
        }
        else {
            args.putBoolean("action",false);

        }

        mNewFragment.setArguments(args);
        FragmentUtility.showFragment(mNewFragment, "MultipleSelectionDialog",
                false, (AppCompatActivity) mContext);
    }


    @Override
    public void actionReceived(Event event) {
        // SHOW_NEXT reopens the dialog whatever value the event carries; handleAction then runs
        // for every event, SHOW_NEXT included.
        if (event.getPostEvent() == EventsType.SHOW_NEXT) {
            showSelectionPage();
        }
        EventBusUtility.handleAction(mFormElement, event);
    }

    /**
     * Called by EventBus on the main thread. The guards drop events before the first bind or when
     * there is no action or receiver list; with receivers [a, b], an actionId of b forwards
     * messageEvent.event and c is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(MessageEvent messageEvent) {
        if (mFormElement==null){
            return;
        }
        if (mFormElement.getAction()==null){
            return;
        }
        if (mFormElement.getAction().getReceivers_id()==null){
            return;
        }
        if (mFormElement.getAction().getReceivers_id().contains(messageEvent.actionId)) {
            actionReceived(messageEvent.event);
        }
    }
}
