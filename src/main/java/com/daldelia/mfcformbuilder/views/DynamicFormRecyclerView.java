/*
 * Wraps a list and a shimmer loading placeholder in one ConstraintLayout and switches which of the
 * two is shown. Every constructor calls initViews, which inflates the shared layout into this view
 * and looks up both children. showShimmer hides the list and starts the placeholder animation, and
 * hideShimmer reverses both steps. The getters give callers direct access to the two children.
 */
package com.daldelia.mfcformbuilder.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.daldelia.mfcformbuilder.R;

public class DynamicFormRecyclerView extends ConstraintLayout {
    private RecyclerView mRecyclerView;
    private ShimmerFrameLayout mShimmerFrameLayout;

    public DynamicFormRecyclerView(@NonNull Context context) {
        super(context);
        initViews(context);

    }

    public DynamicFormRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    public DynamicFormRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {

        // Passing this as the root attaches the inflated children to this layout, so the returned
        // view is this layout and both lookups search it.
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_view_recycler_view, this);
        mRecyclerView = view.findViewById(R.id.dynamic_form_recycler_view);
        // Keep many form rows cached so their entered state isn't rebound on scroll
        mRecyclerView.setItemViewCacheSize(500);
        mShimmerFrameLayout = view.findViewById(R.id.dynamic_form_shimmer_view_container);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public ShimmerFrameLayout getShimmerFrameLayout() {
        return mShimmerFrameLayout;
    }

    /**
     * Stops the animation as well as hiding it, so the effect does not keep running while gone.
     */
    public void hideShimmer() {
        mShimmerFrameLayout.setVisibility(GONE);
        mShimmerFrameLayout.stopShimmer();
        mRecyclerView.setVisibility(VISIBLE);
    }

    /**
     * GONE, unlike INVISIBLE, also removes the list from layout, so the placeholder can take its
     * space.
     */
    public void showShimmer() {
        mShimmerFrameLayout.setVisibility(VISIBLE);
        mShimmerFrameLayout.startShimmer();
        mRecyclerView.setVisibility(GONE);
    }

}
