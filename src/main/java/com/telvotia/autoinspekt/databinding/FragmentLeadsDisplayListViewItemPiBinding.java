/*
 * Declares the binding type for the PI variant of the lead list item: fifteen final view
 * references, the bindable Leads variable, and static factories. The views arrive through the
 * protected constructor from a subclass that has already located them. setLead is left to that
 * subclass; FragmentLeadsDisplayListViewItemPiBindingImpl stores the lead in mLead and schedules a
 * rebind. Every inflate and bind overload ends in a data binding library lookup by the
 * fragment_leads_display_list_view_item_pi layout, and the result is cast to this type.
 */
package com.telvotia.autoinspekt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.telvotia.autoinspekt.R;

public abstract class FragmentLeadsDisplayListViewItemPiBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads mLead;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, which is 0 from the
     * Impl. The view arguments are positional, so their order here must match the order of the
     * casts in the subclass call.
     */
    protected FragmentLeadsDisplayListViewItemPiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton buttonAppointment
        , android.widget.ImageButton buttonCall
        , android.widget.ImageButton buttonShuffle
        , androidx.appcompat.widget.AppCompatButton buttonValuate
        , android.widget.LinearLayout linLayFooterInfo
        , android.widget.LinearLayout linLayLeadDetails
        , android.widget.TextView textViewAging
        , android.widget.TextView textViewAmountToBeCollected
        , android.widget.TextView textViewClient
        , android.widget.TextView textViewLeadId
        , android.widget.TextView textViewLocation
        , android.widget.TextView textViewMMV
        , android.widget.TextView textViewPIInspectionInsuranceType
        , android.widget.TextView textViewRegistrationId
        , android.widget.TextView textViewVehicleType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAppointment = buttonAppointment;
        this.buttonCall = buttonCall;
        this.buttonShuffle = buttonShuffle;
        this.buttonValuate = buttonValuate;
        this.linLayFooterInfo = linLayFooterInfo;
        this.linLayLeadDetails = linLayLeadDetails;
        this.textViewAging = textViewAging;
        this.textViewAmountToBeCollected = textViewAmountToBeCollected;
        this.textViewClient = textViewClient;
        this.textViewLeadId = textViewLeadId;
        this.textViewLocation = textViewLocation;
        this.textViewMMV = textViewMMV;
        this.textViewPIInspectionInsuranceType = textViewPIInspectionInsuranceType;
        this.textViewRegistrationId = textViewRegistrationId;
        this.textViewVehicleType = textViewVehicleType;
    }

    /**
     * Abstract so that the concrete binding decides how a new lead marks the layout for rebinding
     * and notifies listeners.
     */
    public abstract void setLead(@Nullable com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads Lead);

    @Nullable
    public com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads getLead() {
        return mLead;
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton buttonAppointment;
    @NonNull
    public final android.widget.ImageButton buttonCall;
    /**
     * buttonShuffle and buttonCall are ImageButtons, while buttonAppointment and buttonValuate are
     * AppCompatButtons. The Impl casts slots 15, 14, 12 and 13 to these types, so a view's class
     * in the layout and its field type here must change together.
     */
    @NonNull
    public final android.widget.ImageButton buttonShuffle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton buttonValuate;
    @NonNull
    public final android.widget.LinearLayout linLayFooterInfo;
    @NonNull
    public final android.widget.LinearLayout linLayLeadDetails;
    @NonNull
    public final android.widget.TextView textViewAging;
    @NonNull
    public final android.widget.TextView textViewAmountToBeCollected;
    @NonNull
    public final android.widget.TextView textViewClient;
    /**
     * textViewLeadId is the only field that the Impl's executeBindings writes to.
     */
    @NonNull
    public final android.widget.TextView textViewLeadId;
    @NonNull
    public final android.widget.TextView textViewLocation;
    @NonNull
    public final android.widget.TextView textViewMMV;
    @NonNull
    public final android.widget.TextView textViewPIInspectionInsuranceType;
    @NonNull
    public final android.widget.TextView textViewRegistrationId;
    @NonNull
    public final android.widget.TextView textViewVehicleType;
    @NonNull
    public static FragmentLeadsDisplayListViewItemPiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLeadsDisplayListViewItemPiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns its binding. The cast holds
        // only if the library maps that layout to a subclass of this type.
        return ((FragmentLeadsDisplayListViewItemPiBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_leads_display_list_view_item_pi, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentLeadsDisplayListViewItemPiBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with a null parent and without attaching, so the item's root layout parameters
        // are not resolved against any parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLeadsDisplayListViewItemPiBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((FragmentLeadsDisplayListViewItemPiBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_leads_display_list_view_item_pi, null, false, component));
    }
    public static FragmentLeadsDisplayListViewItemPiBinding bind(@NonNull android.view.View view) {
        // The view is expected to be the root of this item layout, and the default component is
        // used.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLeadsDisplayListViewItemPiBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id is what selects the binding that the library builds for the view.
        return (FragmentLeadsDisplayListViewItemPiBinding)bind(component, view, R.layout.fragment_leads_display_list_view_item_pi);
    }
}
