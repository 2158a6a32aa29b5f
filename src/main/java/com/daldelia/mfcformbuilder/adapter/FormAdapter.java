/*
 * Shows a list of form elements in a RecyclerView, choosing a layout and view holder for each
 * element from its type and using its tag as the stable item id. Holders that edit values get this
 * adapter as their ReloadListener, so user input comes back through updateValue. That method
 * stores the value in the element, redraws the whole list and passes the element to the
 * value-changed listener when one was supplied. Callers can also read and write elements directly
 * by index or tag. Each bound holder is remembered so it can be unregistered when the adapter is
 * detached, and an optional listener hears when the last row is bound.
 */
package com.daldelia.mfcformbuilder.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.listener.FormItemEditTextListener;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.listener.OnFormElementValueChangedListener;
import com.daldelia.mfcformbuilder.listener.ReloadListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.viewholder.BaseViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementDialogListViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementEditTextViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementHeader;
import com.daldelia.mfcformbuilder.viewholder.FormElementImageWithRemarksViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementLabelViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementPickerDateViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementPickerMultiViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementPickerSingleViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementPickerTimeViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementSliderViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementSwitchViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FormElementVideoViewHolder;
import com.daldelia.mfcformbuilder.viewholder.FromElementImageViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FormAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ReloadListener {

    private static final String TAG = "FormAdapter";

    private Context mContext;
    private OnBottomReachedListener mOnBottomReachedListener;
    private OnFormElementValueChangedListener mListener;
    private List<BaseFormElement> mDataset;
    private LabelClicklistner clicklistner;

    /**
     * Every holder passed to onBindViewHolder is added here and kept, so
     * onDetachedFromRecyclerView can unregister each one.
     */
    private Set<BaseViewHolder> baseViewHolderSet = new HashSet<>();

    /**
     * Builds an adapter whose label rows report clicks to the given listener; no value-changed
     * listener is set, so updateValue only stores the value and redraws.
     */
    public FormAdapter(Context context, LabelClicklistner mlistner_tv) {
        mContext = context;
        clicklistner = mlistner_tv;
        mDataset = new ArrayList<>();
        // Stable ids come from getItemId, which returns each element's tag, so tags need to be
        // unique within the dataset.
        setHasStableIds(true);
    }

    /**
     * Builds an adapter that reports value changes; the label click listener stays null, and label
     * holders receive that null.
     */
    public FormAdapter(Context context,OnFormElementValueChangedListener valueChangedListener){
        mContext = context;
        mListener = valueChangedListener;
        mDataset = new ArrayList<>();
        setHasStableIds(true);
    }

    /**
     * The given list itself becomes the dataset, not a copy, so later changes the caller makes to
     * it show up here, and addElement adds to that same list.
     */
    public void addElements(List<BaseFormElement> elements){
        mDataset = elements;
        notifyDataSetChanged();
    }

    public void addElement(BaseFormElement element){
        mDataset.add(element);
        notifyDataSetChanged();
    }

    public void setValueAtIndex(int index, String value){
        mDataset.get(index).setValue(value);
        notifyDataSetChanged();
    }

    /**
     * Only the first element whose tag matches is changed; if none matches, nothing changes but
     * the list is still redrawn.
     */
    public void setValueAtTag(int tag, String value){
        for (BaseFormElement element : mDataset) {
            if(element.getTag()==tag){
                element.setValue(value);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the element itself, not its value; an index outside the dataset throws
     * IndexOutOfBoundsException.
     */
    public BaseFormElement getValueAtIndex(int index){
        return mDataset.get(index);
    }

    /**
     * Returns the first element with the given tag, or null when no element has it.
     */
    public BaseFormElement getValueAtTag(int tag){
        for (BaseFormElement element : mDataset) {
            if(element.getTag()==tag){
                return element;
            }
        }
        return null;
    }

    /**
     * Returns the live dataset list, so changes made through it are not shown until something
     * calls notifyDataSetChanged.
     */
    public List<BaseFormElement> getDataset() {
        return mDataset;
    }

    public OnFormElementValueChangedListener getValueChangeListener() {
        return mListener;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseFormElement item = mDataset.get(position);
        // The element's type selects the case in onCreateViewHolder, so elements of one type share
        // recycled holders.
        return item.getType();
    }

    @Override
    public long getItemId(int position) {
        BaseFormElement item = mDataset.get(position);
        // Element tags serve as stable ids; with setHasStableIds(true), two elements with the same
        // tag would be treated as the same item.
        return item.getTag();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each case inflates a layout and wraps it in the holder for that type; editing holders
        // get this adapter as ReloadListener, and edit-text style holders also get a new
        // FormItemEditTextListener wired back to it.
        switch (viewType) {
            case BaseFormElement.TYPE_HEADER: // header
                view = inflater.inflate(R.layout.form_element_header, parent, false);
                return new FormElementHeader(view);
            case BaseFormElement.TYPE_EDIT_TEXT: // edit text
                view = inflater.inflate(R.layout.form_element, parent, false);
                return new FormElementEditTextViewHolder(view,new FormItemEditTextListener(this));
            case BaseFormElement.TYPE_PICKER_DATE: // date picker
                view = inflater.inflate(R.layout.form_element, parent, false);
                return new FormElementPickerDateViewHolder(view, mContext, this);
            case BaseFormElement.TYPE_PICKER_TIME: // time picker
                view = inflater.inflate(R.layout.form_element, parent, false);
                return new FormElementPickerTimeViewHolder(view, mContext, this);
            case BaseFormElement.TYPE_PICKER_SINGLE: // single picker
                view = inflater.inflate(R.layout.form_element, parent, false);
                return new FormElementPickerSingleViewHolder(view, mContext, this, new FormItemEditTextListener(this));
            case BaseFormElement.TYPE_PICKER_MULTI: // multi picker
                view = inflater.inflate(R.layout.formelementlabel, parent, false);
                return new FormElementPickerMultiViewHolder(view, mContext, this);
            case BaseFormElement.TYPE_SWITCH: // switch toggle
                view = inflater.inflate(R.layout.form_element_switch, parent, false);
                return new FormElementSwitchViewHolder(view,mContext,this);
            // Segment elements reuse the switch layout and the switch holder.
            case BaseFormElement.TYPE_SEGMENT: // switch on/off
                view = inflater.inflate(R.layout.form_element_switch, parent, false);
                return new FormElementSwitchViewHolder(view,mContext,this);
            case BaseFormElement.TYPE_LABEL: // text label
                view= inflater.inflate(R.layout.formelementlabel, parent, false);
                // Label holders get the click listener from the first constructor, which is null
                // when the value-changed constructor was used.
                return new FormElementLabelViewHolder(view,clicklistner);
            case BaseFormElement.TYPE_IMAGE_REMARKS: // image with remarks
                view=inflater.inflate(R.layout.formelementlabel, parent, false);
                return new FormElementImageWithRemarksViewHolder(view,mContext,this);
            case BaseFormElement.TYPE_VIDEO: // video
                view=inflater.inflate(R.layout.formelementlabel, parent, false);
                return new FormElementVideoViewHolder(view,mContext,this);
            case BaseFormElement.TYPE_SLIDER: // slider
                view=inflater.inflate(R.layout.formelementlabel, parent, false);
                return new FormElementSliderViewHolder(view,mContext,this);
            case BaseFormElement.DIALOG_LIST: // multi media view
                view=inflater.inflate(R.layout.form_element_mmv, parent, false);
                return new FormElementDialogListViewHolder(view,mContext,this);

            case BaseFormElement.TYPE_IMAGE: // image url item
                view=inflater.inflate(R.layout.formelementlabel, parent, false);
                return new FromElementImageViewHolder(view,mContext,this);

            // Any type not matched above is shown as a plain edit-text row.
            default:
                view = inflater.inflate(R.layout.form_element, parent, false);
                return new FormElementEditTextViewHolder(view,new FormItemEditTextListener(this));
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The edit-text listener is told the holder's current position before binding, so text it
        // reports goes to the element now in this row and not to the one a recycled holder showed
        // before.
        if(holder.getListener() != null) {
            holder.getListener().updatePosition(holder.getAdapterPosition());
        }

        BaseFormElement element = mDataset.get(position);
        holder.bind(position, element, mContext);

        baseViewHolderSet.add(holder);

        // Fires every time the last position is bound, for example position 9 of a ten-element
        // list, including rebinds caused by notifyDataSetChanged.
        if (mOnBottomReachedListener != null) {
            // When bind last position almost bottom reached!
            if (position == mDataset.size() - 1) {
                mOnBottomReachedListener.onBottomReached(position);
            }
        }
    }

    /**
     * Called back by holders when the user changes an element. It stores the value, redraws the
     * full list, then passes the updated element to the value-changed listener if one exists.
     */
    @Override
    public void updateValue(int index, String value) {
        mDataset.get(index).setValue(value);
        Log.e(TAG,"updated option values"+value +" API Key: "+ mDataset.get(index).getApikey()+"value "+mDataset.get(index).getValue());
        notifyDataSetChanged();

        if (mListener != null) {
            mListener.onValueChanged(mDataset.get(index));
        }
    }

    /**
     * Unregisters the holders collected during binding; an exception thrown while doing so is
     * printed, not rethrown.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (baseViewHolderSet != null) {
            try {
                for (BaseViewHolder baseViewHolder : baseViewHolderSet) {
                    if (null != baseViewHolder) {
                        baseViewHolder.unregister();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "onDetachedFromRecyclerView");
    }


    /**
     * Callback for when the final row is bound; it receives that row's position.
     */
    public interface OnBottomReachedListener{
        void onBottomReached(int position);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        mOnBottomReachedListener = onBottomReachedListener;
    }

}
