/*
 * Form row that shows a dialog-list field's current value and opens a selection screen when
 * tapped. bind copies the element's title, value, enabled state and validity into the views,
 * registers the holder as an action receiver through EventBusUtility, and records the value as the
 * last selection in DataStore. A tap puts the element and its row position into the
 * activity-scoped DialogListMetaDataViewModel before showing DialogListScreen. Two main-thread
 * EventBus subscribers react afterwards: onItemSelected to a callback whose id matches the
 * element's API key, and onCustomEvent to actions addressed to this element.
 */
package com.daldelia.mfcformbuilder.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.DataStore;
import com.daldelia.mfcformbuilder.Utility.FragmentUtility;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.bl.view_model.DialogListMetaDataViewModel;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListMetaData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.view.DialogListScreen;
import com.daldelia.mfcformbuilder.eventsbus.events.MessageEvent;
import com.daldelia.mfcformbuilder.eventsbus.interfaces.ActionReceiver;
import com.daldelia.mfcformbuilder.eventsbus.model.CallBackData;
import com.daldelia.mfcformbuilder.eventsbus.model.Event;
import com.daldelia.mfcformbuilder.eventsbus.utility.EventBusUtility;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.model.FormElementDialogList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FormElementDialogListViewHolder extends BaseViewHolder implements ActionReceiver {

    private final LinearLayout mParentLinearLayout;
    private final AppCompatTextView mAppCompatEditText;
    private final ReloadListener mReloadListener;
    private final AppCompatTextView mTextViewTitle;
    private BaseFormElement mFormElement;
    private FormElementDialogList formElementDialogList;
    private Context mContext;
    /**
     * API key of the bound element; a CallBackData is acted on only when its id equals this
     * string.
     */
    private String type;
    private int mPosition;

    /**
     * The context kept here, not the one passed to bind, is cast to an activity for the selection
     * screen and passed to broadcastAction.
     */
    public FormElementDialogListViewHolder(View itemView, Context context, ReloadListener reloadListener) {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.formElementTitle);
        mAppCompatEditText = itemView.findViewById(R.id.formElementValue);
        mReloadListener = reloadListener;
        mContext = context;
         mParentLinearLayout = itemView.findViewById(R.id.parent_layout);
    }

    @Override
    public void bind(int position, BaseFormElement baseFormElement, Context context) {
        mFormElement = baseFormElement;
        mPosition = position;

        type = baseFormElement.getApikey();
        mAppCompatEditText.setEnabled(baseFormElement.isEditable());
        EventBusUtility.initEventBus(baseFormElement, mParentLinearLayout, FormElementDialogListViewHolder.this );

        mTextViewTitle.setEnabled(baseFormElement.isEditable());
        mTextViewTitle.setEnabled(baseFormElement.isEditable());

        mAppCompatEditText.setText(baseFormElement.getValue());
        mAppCompatEditText.setMinimumHeight(25);

        // Both branches set a background, so a recycled row never keeps the previous element's
        // validity style.
        if (!baseFormElement.isValid())
            mAppCompatEditText.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_focus));
        else
            mAppCompatEditText.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_background));

        mAppCompatEditText.setPadding(16,30,16,30);

        // bind requires a FormElementDialogList; any other element type fails this cast.
        formElementDialogList = (FormElementDialogList) mFormElement;

        DataStore.getInstance().setDialogListLastSelectedValue(formElementDialogList.getDialogListDataParams().getAdapterSource(), baseFormElement.getValue());

        if (baseFormElement.isRequired())
            mTextViewTitle.setText(CommonMethods.setAsterisk(baseFormElement.getTitle()));
        else
            mTextViewTitle.setText(baseFormElement.getTitle());

        // getValue() must be non-null here. The hint is shown only when the value is empty and a
        // non-empty picker hint exists.
        if (!mFormElement.getValue().isEmpty())
            mAppCompatEditText.setText(mFormElement.getValue());
        else if (formElementDialogList.getPickerHint() != null && !formElementDialogList.getPickerHint().isEmpty())
            mAppCompatEditText.setHint(formElementDialogList.getPickerHint());

        mAppCompatEditText.setOnClickListener(v -> {
            // Show Dialog List Selection Item Page
            showSelectionPage();
        });

        // For a non-blank value, the selection is also stored under the part of the adapter source
        // after its last dot. For example, a source of lists.city is stored under city as well as
        // lists.city; a source without a dot is stored under itself again.
        if (mFormElement.getValue() != null && mFormElement.getValue().trim().length() > 0) {
            DialogListParamsData params = ((FormElementDialogList) mFormElement).getDialogListDataParams();
            if (params != null) {
                String sourceKey = params.getAdapterSource();
                if (sourceKey != null && sourceKey.contains("."))
                    sourceKey = sourceKey.substring(sourceKey.lastIndexOf(".") + 1);
                DataStore.getInstance().setDialogListLastSelectedValue(sourceKey, mFormElement.getValue());
            }
        }
    }

    private void showSelectionPage() {
        DialogListScreen dialogListScreen = new DialogListScreen(mReloadListener);
        // mContext must be both a ViewModelStoreOwner and an AppCompatActivity. The view model is
        // scoped to that activity, so any other requester in that activity using the same provider
        // gets this instance and its metadata.
        DialogListMetaDataViewModel dialogListMetaDataViewModel = new ViewModelProvider((ViewModelStoreOwner) mContext).get(DialogListMetaDataViewModel.class);
        DialogListMetaData dialogListMetaData = new DialogListMetaData();
        dialogListMetaData.setFormElementDialogList(formElementDialogList);
        dialogListMetaData.setPosition(mPosition);
        dialogListMetaDataViewModel.setDialogListModelMutableLiveData(dialogListMetaData);
        FragmentUtility.showFragment(dialogListScreen, DialogListScreen.TAG, false, (AppCompatActivity) mContext);
    }


    @Override
    public void actionReceived(Event event) {
        EventBusUtility.handleAction(mFormElement, event);
    }


    /**
     * Runs on the main thread; on a matching id it records the chosen key on the element and
     * broadcasts the element's actions through ActionBuilder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelected(CallBackData callBackData){

        if (callBackData.getId().equals(type)) {
            mFormElement.setDataKey(callBackData.getKey());
            broadcastAction(mFormElement, mContext);
        }
    }


    /**
     * The null checks ignore the event when no element is bound or the element has no action or
     * receiver list. Otherwise the event is handled only if the action's receiver ids contain the
     * event's actionId.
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
