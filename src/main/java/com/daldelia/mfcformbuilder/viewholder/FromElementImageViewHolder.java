/*
 * Shows an image form element whose value is a JSON object with a urls array, ticking it when that
 * array is non-empty, and opens a DoubleImageDialog from the title when the element is editable.
 * bind registers the holder with EventBusUtility against parent_layout, stores the element and
 * position, and restyles the row; showSelectionPage reads those cached fields into the dialog's
 * arguments. Bus messages reach onCustomEvent, which forwards those addressed to the element's
 * receiver ids to actionReceived. That reopens the dialog only for a SHOW_NEXT naming this
 * element's apikey, then always hands the event to EventBusUtility.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.FragmentUtility;
import com.daldelia.mfcformbuilder.component_dialog_fragments.double_image_component.DoubleImageDialog;
import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementImages;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FromElementImageViewHolder extends BaseViewHolder implements ActionReceiver {

    // ============================================================================================
    // Data members
    // ============================================================================================

    private FormElementImages mFormElementImages;
    private BaseFormElement mFormElement;
    private AppCompatTextView mTextViewTitle;
    private int mPosition;
    private ImageView tickImageview;
    private LinearLayoutCompat linearLayoutCompat;
    public ReloadListener mReloadListener;
    /**
     * parent_layout is the view passed to the event bus, while validity styling and enabled state
     * go to parentElement.
     */
    private LinearLayout mParentLinearLayout;
    private Context mContext;
    // ============================================================================================
    // Constructors
    // ============================================================================================

    public FromElementImageViewHolder(View itemView,Context context, ReloadListener listener) {

        super(itemView);
        mTextViewTitle = (AppCompatTextView) itemView.findViewById(R.id.formElementlabel);
        tickImageview = (ImageView) itemView.findViewById(R.id.ticimage);
        linearLayoutCompat = itemView.findViewById(R.id.parentElement);
        mReloadListener = listener;
        mParentLinearLayout = itemView.findViewById(R.id.parent_layout);
        mContext = context;
    }

    // ============================================================================================
    // Methods
    // ============================================================================================

    @Override
    public void bind(int position, BaseFormElement baseFormElement, Context context) {

        // Event Bus Implementation...
        EventBusUtility.initEventBus(baseFormElement, mParentLinearLayout,
                FromElementImageViewHolder.this);
        // The element and its FormElementImages cast are set together here, so the null check in
        // onCustomEvent also covers mFormElementImages in actionReceived.
        this.mFormElement = baseFormElement;
        mPosition = position;
        mFormElementImages = (FormElementImages) baseFormElement;

        linearLayoutCompat.setMinimumHeight(25);
        // Both branches set a drawable so a rebound holder never keeps the previous element's
        // background; invalid elements get edit_text_focus.
        if (baseFormElement.isValid() == false) {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        } else {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));
        }
        // Padding and minimum height are raw pixels.
        linearLayoutCompat.setPadding(16, 30, 16, 30);
        linearLayoutCompat.setEnabled(baseFormElement.isEditable());
        linearLayoutCompat.setClickable(baseFormElement.isEditable());
        if (baseFormElement.isRequired()) {
            mTextViewTitle.setText(CommonMethods.setAsterisk(baseFormElement
                    .getTitle()));
        } else {
            mTextViewTitle.setText(baseFormElement.getTitle());
        }

        // Starts empty so any failure leaves length 0: a non-JSON value, a missing urls key, or a
        // non-array value (ClassCastException) all hide the tick. Example: {"urls":["x","y"]} has
        // length 2 and shows it.
        JSONArray count = new JSONArray();
        try {
            JSONObject json = new JSONObject(mFormElementImages.getValue());
            count = (JSONArray) json.get("urls");
        } catch (Exception ex) {

        }

        if (count.length() != 0)
            tickImageview.setVisibility(View.VISIBLE);
        else
            tickImageview.setVisibility(View.GONE);

        // The lambda replaces any earlier listener and checks the editable flag of the element
        // bound in this call.
        mTextViewTitle.setOnClickListener(view -> {
            if (baseFormElement.isEditable())
                showSelectionPage();
        });
    }

    private void showSelectionPage() {
        // The callback handed to the dialog calls broadcastAction with this holder's current
        // element and context.
        DoubleImageDialog mNewFragment = new DoubleImageDialog
                (() -> broadcastAction(mFormElement, mContext) , mReloadListener);
        Bundle args = new Bundle();
        args.putString("apikey", mFormElement.getApikey());
        args.putString("toplabel", mFormElement.getTitle());
        args.putInt("itemposition", mPosition);
        // The raw stored value is passed as selecteddata, whether or not it parsed above.
        args.putString("selecteddata", mFormElement.getValue());
        args.putString("leadId", mFormElement.getLeadId());
        args.putBoolean("mandatory", mFormElement.isRequired());
        args.putString("PARENT_APP_NAME", mFormElement.getParentAppName());
        // Elements without an action configuration send action as false.
        if (mFormElement.getAction()!=null){
            args.putBoolean("action",mFormElement.getAction().getAction());
        }
        else {
            args.putBoolean("action",false);

        }
        // mContext is cast to AppCompatActivity for showFragment, so the holder must be built with
        // one or the cast throws ClassCastException.
        mNewFragment.setArguments(args);
        FragmentUtility.showFragment(mNewFragment, "DoubleImageDialog",
                false, (AppCompatActivity) mContext);
    }

    @Override
    public void actionReceived(Event event) {
        // The match ignores case, so a SHOW_NEXT carrying "Front" reopens the dialog for apikey
        // "front"; the event's value must be non-null or equalsIgnoreCase throws
        // NullPointerException.
        if (event.getPostEvent() == EventsType.SHOW_NEXT
                && event.getValue().equalsIgnoreCase(mFormElementImages.getApikey())) {
            showSelectionPage();
        }
        EventBusUtility.handleAction(mFormElement, event);
    }

    /**
     * Called by EventBus on the main thread. The guards drop events before the first bind or when
     * there is no action or receiver list; with receivers [a, b], an actionId of a forwards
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
