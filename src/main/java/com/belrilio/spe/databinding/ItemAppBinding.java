/*
 * Binds one list-item layout, made of a root row, an icon, a name label, a star button and a
 * switch, to an AppViewModel. A bitmask in mDirtyFlags records what changed: bits 0x1 to 0x8 are
 * the four observable fields, 0x10 is a new view model and 0x20 asks for everything. setViewModel
 * and the observable callbacks set bits and request a rebind. executeBindings then takes and
 * clears the bits, re-reads only the affected observables, moves their change listeners and writes
 * the new values into the views. Instances come from the static inflate and bind methods, which
 * reject views without the item_app root tag.
 */
package com.belrilio.spe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.belrilio.spe.BR;
import com.belrilio.spe.viewmodel.AppViewModel;

public class ItemAppBinding extends ViewDataBinding  {

    /**
     * There are no included layouts and no extra id lookups, so both tables are null when passed
     * to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final ImageView appIconImg;
    @Nullable
    private AppViewModel mViewModel;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final MaterialFavoriteButton starBtn;
    @NonNull
    public final Switch switchBtn;
    /**
     * Created on first need and kept, so later rebinds only swap the view model it forwards to.
     */
    private OnClickListenerImpl mViewModelOnClickAppAndroidViewViewOnClickListener;

    /**
     * Starts with all bits set, so nothing counts as bound until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ItemAppBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observables this binding can watch, matching local ids 0 to 3 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 4);
        // 5 views are mapped, and each array index is the view's binding tag index.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.appIconImg = (ImageView) bindings[1];
        this.appIconImg.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.starBtn = (MaterialFavoriteButton) bindings[3];
        this.starBtn.setTag(null);
        this.switchBtn = (Switch) bindings[4];
        this.switchBtn.setTag(null);
        setRootTag(root);
        // Schedules the first full bind right after construction.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x20 is in every mask executeBindings tests,
                // so all views are rewritten anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns false for any id other than BR.viewModel, telling the caller the variable was not
     * taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.belrilio.spe.viewmodel.AppViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable AppViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every per-view mask, so a new view model re-reads all four
            // observables and rebuilds the click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public AppViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so each case maps to the matching
        // dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAppName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAppIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelIsHidden((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsStar((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAppName(android.databinding.ObservableField<java.lang.String> ViewModelAppName, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty, and returning true lets the
        // caller request a rebind; other ids return false and are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAppIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelAppIcon, int fieldId) {
        // Same rule as the name callback, for bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsHidden(android.databinding.ObservableBoolean ViewModelIsHidden, int fieldId) {
        // Same rule, for bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsStar(android.databinding.ObservableBoolean ViewModelIsStar, int fieldId) {
        // Same rule, for bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the view model or an observable is null: false for
        // the switch and star, and null for the text, icon and listener.
        boolean viewModelIsHiddenGet = false;
        java.lang.String viewModelAppNameGet = null;
        android.graphics.drawable.Drawable viewModelAppIconGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAppName = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelAppIcon = null;
        android.databinding.ObservableBoolean viewModelIsHidden = null;
        android.databinding.ObservableBoolean viewModelIsStar = null;
        boolean viewModelIsStarGet = false;
        com.belrilio.spe.viewmodel.AppViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickAppAndroidViewViewOnClickListener = null;

        // 0x3f is any of the six bits; with none set, every view write below is also skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 is the name bit plus the two "everything" bits; for example, a name change
                // alone (0x1) enters here but skips the icon, hidden and star blocks.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.appName
                            viewModelAppName = viewModel.getAppName();
                        }
                        // Moves the slot-0 listener onto the current observable, or drops it when
                        // null, so later name changes come back through onFieldChange case 0.
                        updateRegistration(0, viewModelAppName);

                        if (viewModelAppName != null) {
                            // read viewModel.appName.get()
                            viewModelAppNameGet = viewModelAppName.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.appIcon
                            viewModelAppIcon = viewModel.getAppIcon();
                        }
                        updateRegistration(1, viewModelAppIcon);

                        if (viewModelAppIcon != null) {
                            // read viewModel.appIcon.get()
                            viewModelAppIconGet = viewModelAppIcon.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isHidden
                            viewModelIsHidden = viewModel.isHidden();
                        }
                        updateRegistration(2, viewModelIsHidden);

                        if (viewModelIsHidden != null) {
                            // read viewModel.isHidden.get()
                            viewModelIsHiddenGet = viewModelIsHidden.get();
                        }
                }
                // 0x38 covers the star bit; an isStar change (0x8) re-reads only this value and,
                // below, only calls setFavorite.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isStar
                            viewModelIsStar = viewModel.isStar();
                        }
                        updateRegistration(3, viewModelIsStar);

                        if (viewModelIsStar != null) {
                            // read viewModel.isStar.get()
                            viewModelIsStarGet = viewModelIsStar.get();
                        }
                }
            // The listener depends only on the view model, so only bits 0x10 or 0x20 rebuild it.
            if ((dirtyFlags & 0x30L) != 0) {



                    // One cached instance is reused; setValue returns that instance, and this runs
                    // only when the view model is non-null.
                    if (viewModel != null) {
                        // read (viewModel)::onClickApp
                        viewModelOnClickAppAndroidViewViewOnClickListener = (((mViewModelOnClickAppAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAppAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAppAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // Each view is written only when its own bit or a whole-rebind bit is set, using the
        // values read above.
        if ((dirtyFlags & 0x32L) != 0) {

            com.belrilio.spe.adapter.BindingAdapterKt.setImageSrc(this.appIconImg, viewModelAppIconGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null listener here, as when the view model is null, leaves the row with no click
            // handler.
            this.mboundView0.setOnClickListener(viewModelOnClickAppAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelAppNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.belrilio.spe.adapter.BindingAdapterKt.setFavorite(this.starBtn, viewModelIsStarGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The switch shows isHidden; it is set from the model here, and nothing in this
            // binding reads the switch back.
            this.switchBtn.setChecked(viewModelIsHiddenGet);
        }
    }
    @NonNull
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component when the caller passes none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_app and constructs this binding from the inflated root.
        return DataBindingUtil.<ItemAppBinding>inflate(inflater, com.belrilio.spe.R.layout.item_app, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.belrilio.spe.R.layout.item_app, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAppBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the item_app tag; any other view, or one with no tag, fails with the
        // tag it actually has.
        if (!"layout/item_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAppBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AppViewModel value;
        public OnClickListenerImpl setValue(AppViewModel value) {
            this.value = value;
            // Returns null for a null view model so that no listener gets attached; otherwise
            // returns itself for chaining.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the bound view model; value is never null here, because
            // this instance is attached only after setValue returned it.
            this.value.onClickApp(arg0); 
        }
    }
}
