/*
 * Binds a form row that shows a title and a tick mark, and opens an image-with-remarks dialog when
 * the title is tapped. Each bind hooks the row into the shared event bus and styles it by the
 * element's editable, valid and required flags. It shows the tick only when the element's JSON
 * value holds a non-empty "urls" array. The dialog gets the element's fields as arguments, and
 * when it calls back the holder broadcasts the element's action. Bus messages whose action id is
 * among the element's receivers reach actionReceived, where SHOW_NEXT reopens the dialog before
 * the shared action handling runs.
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
import com.daldelia.mfcformbuilder.component_dialog_fragments.single_image_component.ImageWithRemarksDialog;
import com.daldelia.mfcformbuilder.eventsbus.constants.EventsType;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementImageWithRemarks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FormElementImageWithRemarksViewHolder extends BaseViewHolder implements ActionReceiver {

    private static final String TAG = FormElementImageWithRemarksViewHolder.class.getSimpleName();

    private AppCompatTextView mTextViewTitle;
    private ReloadListener mReloadListener;
    private BaseFormElement mFormElement;
    private int mPosition;
    private LinearLayoutCompat linearLayoutCompat;
    private FormElementImageWithRemarks mFormElementImageWithRemarks;
    private Context mContext;
    /**
     * Holds the "urls" array from the latest bind; it is reset to empty on each bind, so a parse
     * failure leaves it empty and hides the tick.
     */
    private JSONArray count;
    private ImageView tickImageview;

    public FormElementImageWithRemarksViewHolder(View view, Context context, ReloadListener reloadListener) {
        super(view);
        mTextViewTitle = (AppCompatTextView) view.findViewById(R.id.formElementlabel);
        tickImageview = (ImageView) view.findViewById(R.id.ticimage);
        linearLayoutCompat = (LinearLayoutCompat) view.findViewById(R.id.parentElement);
        mReloadListener = reloadListener;
        mContext = context;

    }

    @Override
    public void bind(int position, BaseFormElement formElement, Context context) {

        EventBusUtility.initEventBus(formElement,linearLayoutCompat,this);

        // Bind runs again each time the holder is reused, and greenrobot EventBus throws on a
        // second registration of the same subscriber, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mFormElement = formElement;
        mPosition = position;
        mFormElementImageWithRemarks = (FormElementImageWithRemarks) formElement;
        mTextViewTitle.setText(formElement.getTitle());
        linearLayoutCompat.setMinimumHeight(25);
        linearLayoutCompat.setEnabled(formElement.isEditable());
        linearLayoutCompat.setClickable(formElement.isEditable());

        if (!formElement.isValid()) {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        } else {
            linearLayoutCompat.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));
        }
        linearLayoutCompat.setPadding(16, 30, 16, 30);
        if (formElement.isRequired()) {
            mTextViewTitle.setText(CommonMethods.setAsterisk(formElement.getTitle()));
        } else {
            mTextViewTitle.setText(formElement.getTitle());
        }

        count = new JSONArray();
        try {
            // A null or non-JSON value, a missing "urls" key, or a value there that is not an
            // array is caught here, and count stays empty.
            JSONObject obj = new JSONObject(mFormElementImageWithRemarks.getValue());
            count = (JSONArray) obj.get("urls");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tick shows once at least one url is stored.
        if (count.length() == 0) {
            tickImageview.setVisibility(View.GONE);
        } else {
            tickImageview.setVisibility(View.VISIBLE);
        }

        // Only the title opens the dialog, and only for an editable element; taps elsewhere in
        // the row do nothing here.
        mTextViewTitle.setOnClickListener(view -> {
            if (formElement.isEditable())
                showSelectionPage();
        });


    }

    /**
     * Called from a title tap or a SHOW_NEXT action. It builds a new dialog each time, passing the
     * element's key, title, adapter position, current value, lead id, required flag and parent app
     * name as arguments.
     */
    private void showSelectionPage() {

        // The dialog runs this lambda as its callback, which broadcasts this element's action. The
        // reload listener is handed through unchanged.
        ImageWithRemarksDialog imageWithRemarksDialog = new ImageWithRemarksDialog(() -> {

            broadcastAction(mFormElement,mContext);

        }, mReloadListener);

        Bundle bundle = new Bundle();
        bundle.putString("apikey", mFormElement.getApikey());
        bundle.putString("toplabel", mFormElement.getTitle());
        bundle.putInt("itemposition", mPosition);
        bundle.putString("selecteddata", mFormElement.getValue());
        bundle.putString("leadId", mFormElement.getLeadId());
        bundle.putBoolean("mandatory", mFormElement.isRequired());
        bundle.putString("PARENT_APP_NAME", mFormElementImageWithRemarks.getParentAppName());

        // With no action configured, "action" is still sent, as false.
        if (mFormElement.getAction()!=null)
        {
            bundle.putBoolean("action",mFormElement.getAction().getAction());
        }else {

            bundle.putBoolean("action",false);
        }
        imageWithRemarksDialog.setArguments(bundle);
        // mContext must be an AppCompatActivity, or this cast throws ClassCastException.
        FragmentUtility.showFragment(imageWithRemarksDialog, ImageWithRemarksDialog.TAG, false, (AppCompatActivity) mContext);

    }


    @Override
    public void actionReceived(Event event) {
        // SHOW_NEXT opens the dialog; every event, SHOW_NEXT included, then goes to the shared
        // handler.
        if (event.getPostEvent() == EventsType.SHOW_NEXT)
        {
            showSelectionPage();
        }

        EventBusUtility.handleAction(mFormElement,event);
    }

    /**
     * Runs on the main thread. It ignores events until bind has set an element, and also when the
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
