/*
 * Wires a RecyclerView to a FormAdapter that holds form elements, then validates the form and
 * tears it down. Constructors take either a value-change listener or a label-click listener and
 * set up a vertical linear layout. buildForm and addFormElements hand elements to the adapter, and
 * buildForm also writes network settings to shared preferences. On a DynamicFormRecyclerView,
 * adding elements posts a pass that shows a shimmer, scrolls to the last row and back to the top,
 * then hides the shimmer once the list is idle at the top. isValidForm walks the elements in order
 * and scrolls to the first one that fails; destroyForm drops every held reference.
 */
package com.daldelia.mfcformbuilder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;
import com.daldelia.mfcformbuilder.Utility.ConfigurationInfo;
import com.daldelia.mfcformbuilder.Utility.NetworkData;
import com.daldelia.mfcformbuilder.adapter.FormAdapter;
import com.daldelia.mfcformbuilder.listener.LabelClicklistner;
import com.daldelia.mfcformbuilder.listener.OnFormElementValueChangedListener;
import com.daldelia.mfcformbuilder.model.BaseFormElement;
import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;

import java.util.List;

public class FormBuilder {
    private FormAdapter mFormAdapter;
    /**
     * List view the adapter is attached to; initializeAllCells and the scroll helpers do nothing
     * while this is null.
     */
    private RecyclerView mRecyclerView;
    /**
     * Set only by the DynamicFormRecyclerView constructors; without it the shimmer-and-scroll pass
     * in initializeAllCells never runs.
     */
    private DynamicFormRecyclerView mDynamicFormRecyclerView;
    private ShimmerFrameLayout mShimmerFrameLayout;
    private Context mContext;
    /**
     * Kept so a repeated scroll pass can remove the previous listener instead of stacking another,
     * and so destroyForm can detach it.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    public FormBuilder(Context mContext,
                       RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        initializeFormBuildHelper(mContext, mRecyclerView, null);
    }

    public FormBuilder(Context mContext,
                       DynamicFormRecyclerView recyclerView) {
        // A null view returns before any field is set, so no adapter exists and isValidForm
        // reports false.
        if (recyclerView == null) {
            return;
        }
        this.mDynamicFormRecyclerView = recyclerView;
        // The inner RecyclerView is taken from the wrapper so the scroll pass can drive the list
        // and the shimmer together.
        this.mRecyclerView = this.mDynamicFormRecyclerView.getRecyclerView();
        this.mShimmerFrameLayout = this.mDynamicFormRecyclerView.getShimmerFrameLayout();
        initializeFormBuildHelper(mContext, mRecyclerView, null);
    }

    public FormBuilder(Context mContext,
                       DynamicFormRecyclerView recyclerView,
                       OnFormElementValueChangedListener mFormElementChangedListener) {
        if (recyclerView == null) {
            return;
        }
        this.mDynamicFormRecyclerView = recyclerView;
        this.mRecyclerView = this.mDynamicFormRecyclerView.getRecyclerView();
        this.mShimmerFrameLayout = this.mDynamicFormRecyclerView.getShimmerFrameLayout();
        initializeFormBuildHelper(mContext, mRecyclerView, mFormElementChangedListener);
    }

    public FormBuilder(Context mContext,
                       RecyclerView mRecyclerView,
                       OnFormElementValueChangedListener mFormElementChangedListener) {
        initializeFormBuildHelper(mContext, mRecyclerView, mFormElementChangedListener);
    }

    public FormBuilder(Context mContext,
                       RecyclerView mRecyclerView,
                       LabelClicklistner btnsclistner) {
        this.mContext = mContext;
        initializeFormBuildHelperWithClickListner(mContext, mRecyclerView, btnsclistner);
    }

    private void initializeFormBuildHelper(Context mContext, RecyclerView mRecyclerView,
                                           OnFormElementValueChangedListener mFormElementChangedListener) {
        this.mContext = mContext;
        // The adapter receives the value-change listener, which is null when the two-argument
        // constructors are used.
        mFormAdapter = new FormAdapter(mContext, mFormElementChangedListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Rows are laid out from the top down, so position 0 is the first element on screen.
        linearLayoutManager.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mFormAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Keeps up to 50 off-screen rows in the view cache rather than the recycled pool, so rows
        // bound during the scroll pass stay bound.
        mRecyclerView.setItemViewCacheSize(50);
        // Items of view type 9 are never kept in the shared recycled pool, so their holders are
        // created anew rather than reused.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(9, 0);
    }


    private void initializeFormBuildHelperWithClickListner(Context mContext, RecyclerView mRecyclerView,
                                                           LabelClicklistner btnListner) {
        this.mContext = mContext;
        // Same layout setup as initializeFormBuildHelper, but with a label-click listener and no
        // limit on the recycled pool.
        mFormAdapter = new FormAdapter(mContext, btnListner);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setStackFromEnd(false);
        mRecyclerView.setItemViewCacheSize(50);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mFormAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Hands elements to the adapter and starts the scroll pass; no preferences are written.
     */
    public void addFormElements(List<BaseFormElement> baseFormElements) {
        mFormAdapter.addElements(baseFormElements);
        initializeAllCells();
    }

    public void buildForm(List<BaseFormElement> baseFormElements, NetworkData networkData) {
        mFormAdapter.addElements(baseFormElements);
        initializeAllCells();
        // When networkData is present, this overload always stores the image-standardisation flag
        // as false, overwriting any earlier true.
        initSharedPreferences(networkData, false);
    }

    public void buildForm(ConfigurationInfo configurationInfo) {
        mFormAdapter.addElements(configurationInfo.getBaseFormElements());
        initializeAllCells();
        initSharedPreferences(configurationInfo.getNetworkData(),
                configurationInfo.isImageStandardisationEnabled());
    }

    private void initSharedPreferences(NetworkData networkData, boolean enableImageStandardisation) {
        // A null networkData writes nothing at all, not even the boolean flag; otherwise six
        // string settings and the flag are saved under fixed keys.
        if (networkData == null) {
            return;
        }
        AppSharedPreference appSharedPreference = new AppSharedPreference();
        appSharedPreference.saveStringPreference("api_key", networkData.getAwsKey(),
                mContext);
        appSharedPreference.saveStringPreference("base_url", networkData.getBaseurl(),
                mContext);
        appSharedPreference.saveStringPreference("aws_secret", networkData.getAwsSecret(),
                mContext);
        appSharedPreference.saveStringPreference("aws_bucket_name",
                networkData.getAwsBucketName(), mContext);
        appSharedPreference.saveStringPreference("zone_url", networkData.getZoneURL(),
                mContext);
        appSharedPreference.saveStringPreference("region", networkData.getRegion(),
                mContext);
        appSharedPreference.saveBooleanPreference("image_standardisation_enabled",
                enableImageStandardisation, mContext);
    }

    private void scrollRecyclerView() {
        // Runs only when the adapter holds more items than there are laid-out rows. For example,
        // 20 elements with 8 rows on screen trigger the scroll, while 5 elements with 5 rows do
        // not.
        if (mFormAdapter != null && mFormAdapter.getItemCount() > mDynamicFormRecyclerView.getRecyclerView().getChildCount()) {
            // When the adapter reports that the bottom was reached, the list scrolls back to the
            // top and the callback is cleared, so the round trip happens once.
            mFormAdapter.setOnBottomReachedListener(position -> moveRecyclerViewToTop());
            mDynamicFormRecyclerView.showShimmer();
            moveRecyclerViewToBottom();
            // Drops the listener from an earlier pass so hideShimmer is not wired more than once.
            if (mScrollListener != null) {
                mRecyclerView.removeOnScrollListener(mScrollListener);
            }
            mScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The shimmer hides only after scrolling stops and the list cannot move
                    // further up, that is, after the return to the top.
                    if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mDynamicFormRecyclerView != null)
                            mDynamicFormRecyclerView.hideShimmer();
                    }
                }
            };
            mRecyclerView.addOnScrollListener(mScrollListener);
        }
    }

    private void moveRecyclerViewToBottom() {
        // scrollRecyclerView calls this only when there are more items than children, so the count
        // is at least 1 and the index is never negative.
        if (mRecyclerView != null)
            mRecyclerView.smoothScrollToPosition(mFormAdapter.getItemCount() - 1);
    }

    private void moveRecyclerViewToTop() {
        if (mRecyclerView != null)
            mRecyclerView.smoothScrollToPosition(0);
        // Clearing the callback stops a later bottom reach from pulling the list back to the top
        // again.
        mFormAdapter.setOnBottomReachedListener(null);
    }


    private void initializeAllCells() {
        if (mFormAdapter == null) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        if (mFormAdapter.getItemCount() <= 0) {
            return;
        }
        if (mDynamicFormRecyclerView == null)
            return;
        // Posting defers the pass until after the pending layout, so getChildCount counts the rows
        // actually laid out.
        mRecyclerView.post(() -> scrollRecyclerView());
    }

    /**
     * Delegates the tag lookup to the adapter; what an unknown tag returns depends on
     * getValueAtTag.
     */
    public BaseFormElement getFormElement(int tag) {
        return mFormAdapter.getValueAtTag(tag);
    }

    public boolean isValidForm() {
        if (mFormAdapter == null) {
            return false;
        }
        // Removes any pending bottom-reached callback so the automatic return to the top cannot
        // override the scroll to a failing element.
        mFormAdapter.setOnBottomReachedListener(null);
        for (int i = 0; i < mFormAdapter.getItemCount(); i++) {
            BaseFormElement formElement = mFormAdapter.getValueAtIndex(i);
            Log.d("Submit", "api key: " + formElement.getTitle());
            Log.d("Submit", "value: " + formElement.getValue());
            // A required, visible element whose trimmed value is empty fails, while hidden
            // required elements pass this check. The loop stops at the first failure, so elements
            // after it keep their previous valid flag.
            if (formElement.isRequired() && TextUtils.isEmpty(formElement.getValue().trim())
                    && !formElement.isHidden()) {
                formElement.setValid(false);
                moveRecyclerViewPosition(i);
                return false;
            } else if (!formElement.isError() && !TextUtils.isEmpty(formElement.getValue().trim())) {
                formElement.setValid(false);
                moveRecyclerViewPosition(i);
                return false;
            }
            // Only elements reached before any failure are marked valid here.
            formElement.setValid(true);
        }
        return true;
    }

    private void moveRecyclerViewPosition(int position) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(position);
        }
        if (mFormAdapter != null) {
            // Rebinds every row so that the changed valid flags are shown.
            mFormAdapter.notifyDataSetChanged();
        }
    }

    public void destroyForm() {
        if (mRecyclerView != null) {
            // The adapter and scroll listener are detached before the references are nulled,
            // releasing the views and context; after this, isValidForm returns false.
            mRecyclerView.setAdapter(null);
            if (mScrollListener != null) {
                mRecyclerView.removeOnScrollListener(mScrollListener);
            }
        }
        mScrollListener = null;
        mRecyclerView = null;
        mDynamicFormRecyclerView = null;
        mFormAdapter = null;
        mContext = null;
    }
}
