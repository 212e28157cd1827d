/*
 * Binds the delivery_fragment layout to a DeliveryPresenter, using the Android data binding
 * library. The constructor takes the layout's views out of the array that mapBindings fills,
 * creates five click callbacks and schedules a full bind. When the presenter is replaced or
 * reports a property change, a bit is OR-ed into mDirtyFlags under the object lock and a rebind is
 * requested. executeBindings later takes the flags and resets them to zero, reads only the
 * presenter properties that the dirty bits call for, and derives visibilities, texts, a drawable
 * and an alpha, which it writes into the views. Clicks come back through _internalCallbackOnClick,
 * which calls the presenter's handlers when a presenter is set.
 */
package teldevik.com.tap;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import teldevik.com.tap.commons.OnMapReadyCallback;
import teldevik.com.tap.commons.Views.CustomFontButton;
import teldevik.com.tap.commons.Views.CustomFontTextView;
import teldevik.com.tap.commons.Views.CustomImageView;
import teldevik.com.tap.commons.Views.CustomMapView;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.orderonline.models.OutletModel;
import teldevik.com.tap.orderonline.presentor.DeliveryPresenter;

/**
 * Holds one presenter variable, under variable id 53, and one observed object, under local field
 * id 0. Every view update happens inside executeBindings, driven by the bit set in mDirtyFlags.
 */
public class DeliveryFragmentView extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;

    /**
     * Lists views that have ids but no binding expressions. They land at slots 14 and 15 of the
     * bindings array, after the slots for bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and only read after that, by the constructor's call to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view_container, 14);
        sViewsWithIds.put(R.id.estimated_delivery, 15);
    }
    // variables
    private DeliveryPresenter mDeliveryModel;
    /**
     * Starts with every bit set, until invalidateAll in the constructor replaces it with 0x400.
     * The low bits mean the following: 0x1 is a new presenter or field id 0; 0x2 through 0x200 are
     * field ids 206, 97, 99, 96, 193, 98, 152, 167 and 166, in that order; 0x400 is a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    public final FrameLayout chooseLocation;
    public final CustomFontTextView deliveryNotAvailableMessage;
    public final CustomFontTextView estimatedDelivery;
    public final LinearLayout estimatedDeliveryContainer;
    public final CustomFontTextView estimatedDeliveryValue;
    public final CustomMapView map;
    public final CustomImageView mapStatusIcon;
    public final FrameLayout mapViewContainer;
    private final ScrollView rootScrollView;
    private final CustomFontButton locationButton;
    public final CustomFontTextView message;
    public final CustomImageView orIcon;
    public final CustomFontButton orderLater;
    public final CustomFontButton orderNow;
    public final CustomFontButton orderNowPreorder;
    public final CustomFontButton pickupButton;
    /**
     * Each callback carries a source id that _internalCallbackOnClick switches on: mCallback18 is
     * 1, mCallback16 is 2, mCallback20 is 3, mCallback19 is 4 and mCallback17 is 5.
     */
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback20;

    public DeliveryFragmentView(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed fields. It matches the single local field id
        // 0 that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 1);
        // 16 is the number of view slots, 0 to 15. Slots 0 to 13 are found through binding tags,
        // and slots 14 and 15 are found by id through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.chooseLocation = (FrameLayout) bindings[4];
        // Once a bound view has been mapped, its binding tag is cleared. Views found only by id,
        // such as estimatedDelivery and mapViewContainer, keep their tags.
        this.chooseLocation.setTag(null);
        this.deliveryNotAvailableMessage = (CustomFontTextView) bindings[6];
        this.deliveryNotAvailableMessage.setTag(null);
        this.estimatedDelivery = (CustomFontTextView) bindings[15];
        this.estimatedDeliveryContainer = (LinearLayout) bindings[7];
        this.estimatedDeliveryContainer.setTag(null);
        this.estimatedDeliveryValue = (CustomFontTextView) bindings[8];
        this.estimatedDeliveryValue.setTag(null);
        this.map = (CustomMapView) bindings[1];
        this.map.setTag(null);
        this.mapStatusIcon = (CustomImageView) bindings[2];
        this.mapStatusIcon.setTag(null);
        this.mapViewContainer = (FrameLayout) bindings[14];
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.locationButton = (CustomFontButton) bindings[5];
        this.locationButton.setTag(null);
        this.message = (CustomFontTextView) bindings[3];
        this.message.setTag(null);
        this.orIcon = (CustomImageView) bindings[11];
        this.orIcon.setTag(null);
        this.orderLater = (CustomFontButton) bindings[12];
        this.orderLater.setTag(null);
        this.orderNow = (CustomFontButton) bindings[9];
        this.orderNow.setTag(null);
        this.orderNowPreorder = (CustomFontButton) bindings[10];
        this.orderNowPreorder.setTag(null);
        this.pickupButton = (CustomFontButton) bindings[13];
        this.pickupButton.setTag(null);
        // Marks the root view so that DataBindingUtil can find this binding from it later.
        setRootTag(root);
        // listeners
        mCallback18 = new OnClickListener(this, 1);
        // The source ids do not follow the field names. The constructor only creates these
        // listeners; executeBindings attaches them when bit 0x400 is set.
        mCallback19 = new OnClickListener(this, 4);
        mCallback16 = new OnClickListener(this, 2);
        mCallback17 = new OnClickListener(this, 5);
        mCallback20 = new OnClickListener(this, 3);
        // Makes the first executeBindings pass run every section, including the one that attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. Every mask tested in
                // executeBindings includes 0x400, so this one bit makes each section run.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it here, so several changes that arrive
        // together are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts. The lock keeps this read in step with writers that OR bits
            // in on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 53 is known here. For any other id the method returns false, so the
            // caller can see that this binding did not take the variable.
            if (53 == variableId) {
                setDeliveryModel((DeliveryPresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setDeliveryModel(DeliveryPresenter deliveryModel) {
        // Registers this binding as a listener on the new presenter under local field id 0,
        // replacing the previous registration. Later property changes then arrive in
        // onFieldChange.
        updateRegistration(0, deliveryModel);
        this.mDeliveryModel = deliveryModel;
        synchronized(this) {
            // Bit 0x1 is part of every section mask, so a new presenter causes every
            // presenter-driven view to be bound again.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 53 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public DeliveryPresenter getDeliveryModel() {
        return mDeliveryModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only observed object. Any other id returns false and leaves the
        // flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeDeliveryModel((DeliveryPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Turns the presenter's property id into one dirty bit and returns true so that a rebind
     * follows. Unknown field ids return false, so no rebind happens. For example, a change under
     * field id 206 sets only 0x2.
     */
    private boolean onChangeDeliveryModel(DeliveryPresenter deliveryModel, int fieldId) {
        // Field id 0 is what the library reports when the whole object changed. It sets the same
        // bit as a new presenter, so everything is bound again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 206) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 193) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and the flags cleared under one lock. A change reported while this
        // pass runs then sets fresh bits and triggers another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults stay in place when a section is skipped. Each view write below is guarded
        // by the same mask as the section that computes its value, so a stale default is never
        // written.
        boolean locationNameAvailable = false;
        String deliveryNotAvailableText = null;
        int messageVisibility = 0;
        OutletModel deliveryModelSelectedOutletViewModel = null;
        int estimatedDeliveryContainerVisibility = 0;
        Drawable selectedValidStatusIcon = null;
        Drawable mapStatusIconDrawable = null;
        boolean nameAvailableAndNotSelectedValid = false;
        int deliveryNotAvailableVisibility = 0;
        boolean selectedValidAndNotPreOrderOnly = false;
        boolean locationClosed = false;
        int orderNowPreorderVisibility = 0;
        float orderNowAlpha = 0f;
        boolean selectedValidAndPreOrder = false;
        boolean preOrder = false;
        int orIconVisibility = 0;
        boolean locationDetected = false;
        String locationButtonText = null;
        String deliveryModelOutletClosedError = null;
        boolean selectedValidAndOpen = false;
        boolean notSelectedValid = false;
        boolean locationOpen = false;
        boolean notPreOrderOnly = false;
        int detectedMessageVisibility = 0;
        int pickupButtonVisibility = 0;
        boolean showMap = false;
        int orderLaterVisibility = 0;
        int orderNowVisibility = 0;
        String deliveryModelSelectedLocationName = null;
        String deliveryModelEstimatedTime = null;
        boolean hideMap = false;
        String estimatedDeliveryText = null;
        OnMapReadyCallback deliveryModelOnMapReadyCallback = null;
        boolean locationSelectedValid = false;
        boolean closedAndSelectedValid = false;
        boolean preOrderOnly = false;
        // Read once into a local, so a presenter swapped in during this pass cannot mix two
        // presenters in one result.
        DeliveryPresenter deliveryModel = mDeliveryModel;

        // 0x7ff covers every bit that setDeliveryModel, onChangeDeliveryModel and invalidateAll
        // can set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Bits above 0x400 are set only inside this method. They record which side of each
            // condition was taken, so that later sections read just the properties that side
            // needs.
            if ((dirtyFlags & 0x43dL) != 0) {
                    if (deliveryModel != null) {
                        // read deliveryModel.locationNameAvailable
                        locationNameAvailable = deliveryModel.isLocationNameAvailable();
                    }
                // Bit 0x2000, meaning the name is not available, later causes locationDetected to
                // be read for the message visibility. Bit 0x4000 needs nothing more.
                if((dirtyFlags & 0x415L) != 0) {
                    if(locationNameAvailable) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Bit 0x100000 means the status icon depends on the location being selected and
                // valid. Bit 0x80000 means the fixed not-detected icon is used.
                if((dirtyFlags & 0x40dL) != 0) {
                    if(locationNameAvailable) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x80000000000L) != 0) {
                    if(locationNameAvailable) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // Bit 0x10000000000 asks for the selected location name. Otherwise the location
                // button shows the choose_location string and the name is never read.
                if((dirtyFlags & 0x425L) != 0) {
                    if(locationNameAvailable) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
            }
            // Mask 0x4cd includes 0x80 while mask 0x74d below does not. When only 0x80 is dirty,
            // the open state is read here but the selected-valid state is not.
            if ((dirtyFlags & 0x4cdL) != 0) {
                    if (deliveryModel != null) {
                        // read deliveryModel.locationOpen
                        locationOpen = deliveryModel.isLocationOpen();
                    }
                if((dirtyFlags & 0x441L) != 0) {
                    if(locationOpen) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                locationClosed = !locationOpen;
                // A closed location sets 0x4000000000000000, and the block at 416 then reads
                // locationSelectedValid even when the mask at 355 did not fire.
                if((dirtyFlags & 0x4cdL) != 0) {
                    if(locationClosed) {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                }
                // For example, a closed location gives 0.5, and the same pass also turns off
                // clicks on orderNow further down.
                if((dirtyFlags & 0x441L) != 0) {
                    if(locationOpen) {
                            orderNowAlpha = 1.0f;
                    }
                    else {
                            orderNowAlpha = 0.5f;
                    }
                }
            }
            // For example, a change under field id 206 sets only 0x2. Of all the masks, only 0x403
            // contains that bit, so only the map and status icon visibility are bound again.
            if ((dirtyFlags & 0x403L) != 0) {
                    if (deliveryModel != null) {
                        // read deliveryModel.showMap
                        showMap = deliveryModel.isShowMap();
                    }
                hideMap = !showMap;
            }
            // The callback is read only for a new presenter or a full rebind, because no field id
            // bit is part of mask 0x401.
            if ((dirtyFlags & 0x401L) != 0) {


                    if (deliveryModel != null) {
                        // read deliveryModel.onMapReadyCallback
                        deliveryModelOnMapReadyCallback = deliveryModel.onMapReadyCallback;
                    }
            }
            if ((dirtyFlags & 0x74dL) != 0) {
                    if (deliveryModel != null) {
                        // read deliveryModel.locationSelectedValid
                        locationSelectedValid = deliveryModel.isLocationSelectedValid();
                    }
                if((dirtyFlags & 0x100000L) != 0) {
                    if(locationSelectedValid) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // When the location is valid, bit 0x4000000 later reads preOrderOnly and bit
                // 0x400000000 reads preOrder. When it is not valid, the order buttons are hidden
                // without either being read.
                if((dirtyFlags & 0x709L) != 0) {
                    if(locationSelectedValid) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if((dirtyFlags & 0x509L) != 0) {
                    if(locationSelectedValid) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                // Bit 0x40000000000 re-reads locationOpen at 678. That value is needed for the
                // estimated-delivery container even when the mask at 309 did not run.
                if((dirtyFlags & 0x549L) != 0) {
                    if(locationSelectedValid) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                // Only a valid location sets 0x400000000000000, which is what leads to reading the
                // outlet's estimated time.
                if((dirtyFlags & 0x409L) != 0) {
                    if(locationSelectedValid) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }
                }
                // The negation is computed only when the status icon or the pickup button needs
                // binding. The pickup button needs it; see the block at 692.
                if((dirtyFlags & 0x40dL) != 0) {
                    notSelectedValid = !locationSelectedValid;
                    if((dirtyFlags & 0x40dL) != 0) {
                        if (notSelectedValid)  {
                                dirtyFlags |= 0x1000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000000L;
                        }
                    }
                }
            }
        }

        // Covers the closed case when the mask at 355 did not fire. For example, with only 0x80
        // dirty and the location closed, this block supplies the selected-valid value that the
        // closed-and-valid test at 465 needs.
        if((dirtyFlags & 0x4000000000000000L) != 0) {
            if (deliveryModel != null) {
                // read deliveryModel.locationSelectedValid
                locationSelectedValid = deliveryModel.isLocationSelectedValid();
            }
            if((dirtyFlags & 0x100000L) != 0) {
                if(locationSelectedValid) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x709L) != 0) {
                if(locationSelectedValid) {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x509L) != 0) {
                if(locationSelectedValid) {
                    dirtyFlags |= 0x1000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if((dirtyFlags & 0x549L) != 0) {
                if(locationSelectedValid) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if((dirtyFlags & 0x409L) != 0) {
                if(locationSelectedValid) {
                    dirtyFlags |= 0x400000000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
        }
        // Closed and valid together means a location was chosen but its outlet is closed.
        if((dirtyFlags & 0x4cdL) != 0) {
            closedAndSelectedValid = locationClosed ? locationSelectedValid : false;
            // Bit 0x1000 asks for the outlet closed error text. Bit 0x800 means the generic label
            // is shown instead.
            if((dirtyFlags & 0x4c9L) != 0) {
                if(closedAndSelectedValid) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // When the state is not closed-and-valid, bit 0x80000000000 makes the name-available
            // and not-valid test at 638 run as the other reason to show the message.
            if((dirtyFlags & 0x44dL) != 0) {
                if(closedAndSelectedValid) {
                    dirtyFlags |= 0x100000000000L;
                }
                else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
        }
        if((dirtyFlags & 0x80000001000L) != 0) {
            // Reads the name availability again for the second reason to show the message, in case
            // section 271 was skipped. It then sets the bits that route into the block at 554.
            if((dirtyFlags & 0x80000000000L) != 0) {
                if (deliveryModel != null) {
                    // read deliveryModel.locationNameAvailable
                    locationNameAvailable = deliveryModel.isLocationNameAvailable();
                }
                if((dirtyFlags & 0x415L) != 0) {
                    if(locationNameAvailable) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x40dL) != 0) {
                    if(locationNameAvailable) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x80000000000L) != 0) {
                    if(locationNameAvailable) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x425L) != 0) {
                    if(locationNameAvailable) {
                        dirtyFlags |= 0x10000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            }
            // The closed error is read only when it will be displayed.
            if((dirtyFlags & 0x1000L) != 0) {
                if (deliveryModel != null) {
                    // read deliveryModel.outletClosedError
                    deliveryModelOutletClosedError = deliveryModel.getOutletClosedError();
                }
            }
        }
        if((dirtyFlags & 0x4c9L) != 0) {

                // For example, a closed outlet at a valid location shows the presenter's closed
                // error. Every other case shows the label_delivery_not_available string.
                deliveryNotAvailableText = ((closedAndSelectedValid) ? (deliveryModelOutletClosedError) : (deliveryNotAvailableMessage.getResources().getString(R.string.label_delivery_not_available)));
        }
        // Only reached when the location name is not available. Being detected hides the message,
        // and not being detected shows it.
        if((dirtyFlags & 0x2000L) != 0) {
            if (deliveryModel != null) {
                // read deliveryModel.locationDetected
                locationDetected = deliveryModel.isLocationDetected();
            }
            if((dirtyFlags & 0x2000L) != 0) {
                if(locationDetected) {
                    dirtyFlags |= 0x400000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
            detectedMessageVisibility = locationDetected ? View.INVISIBLE  : View.VISIBLE;
        }
        if((dirtyFlags & 0x10000000000L) != 0) {
                if (deliveryModel != null) {
                    // read deliveryModel.selectedLocationName
                    deliveryModelSelectedLocationName = deliveryModel.getSelectedLocationName();
                }
        }
        // Bit 0x100000 or 0x400000 means the icon or the not-valid flag depends on the
        // selected-valid state, so that state is read again here in case no earlier block read it.
        if((dirtyFlags & 0x500000L) != 0) {
                if (deliveryModel != null) {
                    // read deliveryModel.locationSelectedValid
                    locationSelectedValid = deliveryModel.isLocationSelectedValid();
                }
            if((dirtyFlags & 0x100000L) != 0) {
                if(locationSelectedValid) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x709L) != 0) {
                if(locationSelectedValid) {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x509L) != 0) {
                if(locationSelectedValid) {
                    dirtyFlags |= 0x1000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if((dirtyFlags & 0x549L) != 0) {
                if(locationSelectedValid) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if((dirtyFlags & 0x409L) != 0) {
                if(locationSelectedValid) {
                    dirtyFlags |= 0x400000000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            // A valid selection shows ic_location_detected; otherwise ic_location_not_detected.
            if((dirtyFlags & 0x100000L) != 0) {
                if (locationSelectedValid) {
                        selectedValidStatusIcon = getDrawableFromResource(mapStatusIcon, R.drawable.ic_location_detected);
                }
                else {
                        selectedValidStatusIcon = getDrawableFromResource(mapStatusIcon, R.drawable.ic_location_not_detected);
                }
            }
            // Bit 0x400000 comes from the name being available in the check at 505. The negation
            // feeds the name-available and not-valid test at 638.
            if ((dirtyFlags & 0x400000L) != 0) {
                notSelectedValid = !locationSelectedValid;
                if((dirtyFlags & 0x40dL) != 0) {
                    if(notSelectedValid) {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000000000L;
                    }
                }
            }
        }
        // For example, if no name is available and no location was detected, the message is
        // VISIBLE. If a location was detected, or if a name is available, it is INVISIBLE.
        if((dirtyFlags & 0x415L) != 0) {
            if(locationNameAvailable) {
                messageVisibility = View.INVISIBLE ;
            }
            else {
                messageVisibility = detectedMessageVisibility;
            }
        }
        // Without a location name, the icon is always the not-detected one, whatever the
        // selected-valid state.
        if((dirtyFlags & 0x40dL) != 0) {
            if (locationNameAvailable) {
                mapStatusIconDrawable = selectedValidStatusIcon;
            }
            else {
                mapStatusIconDrawable = getDrawableFromResource(mapStatusIcon, R.drawable.ic_location_not_detected);
            }
        }

        if((dirtyFlags & 0x80000000000L) != 0) {
                nameAvailableAndNotSelectedValid = locationNameAvailable ? notSelectedValid : false;
        }
        if((dirtyFlags & 0x425L) != 0) {
                locationButtonText = ((locationNameAvailable) ? (deliveryModelSelectedLocationName) : (locationButton.getResources().getString(R.string.choose_location)));
        }
        // Shown when the outlet is closed at a valid location, or when a name is available but the
        // selection is not valid. GONE removes the message from the layout in every other case.
        if((dirtyFlags & 0x44dL) != 0) {
            boolean showDeliveryNotAvailable;
            if(closedAndSelectedValid) {
                showDeliveryNotAvailable = true;
            }
            else {
                showDeliveryNotAvailable = nameAvailableAndNotSelectedValid;
            }
            if((dirtyFlags & 0x44dL) != 0) {
                if(showDeliveryNotAvailable) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
            deliveryNotAvailableVisibility = showDeliveryNotAvailable ? View.VISIBLE : View.GONE;
        }
        if((dirtyFlags & 0x400000000000000L) != 0) {
                if (deliveryModel != null) {
                    // read deliveryModel.selectedOutletViewModel
                    deliveryModelSelectedOutletViewModel = deliveryModel.getSelectedOutletViewModel();
                }
                // A null outlet leaves the estimated time null, so a valid location then shows
                // empty text.
                if (deliveryModelSelectedOutletViewModel != null) {
                    // read deliveryModel.selectedOutletViewModel.estimatedTime
                    deliveryModelEstimatedTime = deliveryModelSelectedOutletViewModel.getEstimatedTime();
                }
        }
        if((dirtyFlags & 0x400000000L) != 0) {
                if (deliveryModel != null) {
                    // read deliveryModel.preOrder
                    preOrder = deliveryModel.isPreOrder();
                }
        }
        if((dirtyFlags & 0x40000000000L) != 0) {
                if (deliveryModel != null) {
                    // read deliveryModel.locationOpen
                    locationOpen = deliveryModel.isLocationOpen();
                }
            if((dirtyFlags & 0x441L) != 0) {
                if(locationOpen) {
                    dirtyFlags |= 0x100000000L;
                }
                else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        // The pickup button is shown only when a name is available but the selection is not valid,
        // which is the same case that shows the not-available message.
        if((dirtyFlags & 0x40dL) != 0) {
            boolean notSelectedValidAndNameAvailable = (notSelectedValid) ? (locationNameAvailable) : false;
            if((dirtyFlags & 0x40dL) != 0) {
                if(notSelectedValidAndNameAvailable) {
                    dirtyFlags |= 0x1000000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            pickupButtonVisibility = notSelectedValidAndNameAvailable ? View.VISIBLE : View.GONE;
        }
        // Bit 0x4000000 comes from a valid location in the check at 368. Bit 0x1000000000 comes
        // from the check at 378.
        if((dirtyFlags & 0x1004000000L) != 0) {
                if (deliveryModel != null) {
                    // read deliveryModel.preOrderOnly
                    preOrderOnly = deliveryModel.isPreOrderOnly();
                }
            if((dirtyFlags & 0x4000000L) != 0) {
                notPreOrderOnly = !preOrderOnly;
            }
        }
        // These gate the order buttons. An invalid location makes both false, so every order
        // button is hidden.
        if((dirtyFlags & 0x709L) != 0) {
            selectedValidAndNotPreOrderOnly = locationSelectedValid ? notPreOrderOnly : false;
            selectedValidAndPreOrder = locationSelectedValid ? preOrder : false;
            if((dirtyFlags & 0x509L) != 0) {
                if(selectedValidAndNotPreOrderOnly) {
                    dirtyFlags |= 0x10000000000000L;
                }
                else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
            if((dirtyFlags & 0x709L) != 0) {
                if(selectedValidAndNotPreOrderOnly) {
                    dirtyFlags |= 0x40000000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
            if((dirtyFlags & 0x709L) != 0) {
                if(selectedValidAndPreOrder) {
                    dirtyFlags |= 0x100000000000000L;
                }
                else {
                    dirtyFlags |= 0x80000000000000L;
                }
            }
            if((dirtyFlags & 0x509L) != 0) {
                // orderNow shows for a valid location that is not pre-order only.
                // orderNowPreorder, below, takes the opposite pre-order-only case.
                orderNowVisibility = selectedValidAndNotPreOrderOnly ? View.VISIBLE  : View.GONE;
            }
        }
        if((dirtyFlags & 0x509L) != 0) {
            boolean selectedValidAndPreOrderOnly = locationSelectedValid ? preOrderOnly : false;
            if((dirtyFlags & 0x509L) != 0) {
                if(selectedValidAndPreOrderOnly) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            // For example, a valid location with preOrderOnly true shows only orderNowPreorder,
            // and orderNow is GONE.
            orderNowPreorderVisibility = selectedValidAndPreOrderOnly ? View.VISIBLE : View.GONE;
        }
        if((dirtyFlags & 0x549L) != 0) {
            selectedValidAndOpen = locationSelectedValid ? locationOpen : false;
            if((dirtyFlags & 0x549L) != 0) {
                if(selectedValidAndOpen) {
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        }
        // R.string.empty stands in for the time when no valid location is selected.
        if((dirtyFlags & 0x409L) != 0) {
                estimatedDeliveryText = ((locationSelectedValid) ? (deliveryModelEstimatedTime) : (estimatedDeliveryValue.getResources().getString(R.string.empty)));
        }
        // Bit 0x40000000000000 is set when the location is valid and not pre-order only. preOrder
        // is then read here for the or-icon in case the block at 672 was skipped.
        if((dirtyFlags & 0x40000000000000L) != 0) {
                if (deliveryModel != null) {
                    // read deliveryModel.preOrder
                    preOrder = deliveryModel.isPreOrder();
                }
        }
        // Re-reads preOrderOnly when the open test or the pre-order test needs it, because the
        // read at 704 may have been skipped.
        if((dirtyFlags & 0x100000040000000L) != 0) {
                if (deliveryModel != null) {
                    // read deliveryModel.preOrderOnly
                    preOrderOnly = deliveryModel.isPreOrderOnly();
                }
            notPreOrderOnly = !preOrderOnly;
        }
        if((dirtyFlags & 0x549L) != 0) {
            boolean openAndNotPreOrderOnly = selectedValidAndOpen ? notPreOrderOnly : false;
            if((dirtyFlags & 0x549L) != 0) {
                if(openAndNotPreOrderOnly) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // INVISIBLE, unlike GONE, keeps the container's space in the layout while it is
            // hidden.
            estimatedDeliveryContainerVisibility = openAndNotPreOrderOnly ? View.VISIBLE : View.INVISIBLE;
        }
        // The or-icon and orderLater appear only for a valid location that allows both ordering
        // now and pre-ordering. In that case both are VISIBLE next to orderNow.
        if((dirtyFlags & 0x709L) != 0) {
            boolean showOrIcon = selectedValidAndNotPreOrderOnly ? preOrder : false;
            boolean showOrderLater = selectedValidAndPreOrder ? notPreOrderOnly : false;
            if((dirtyFlags & 0x709L) != 0) {
                if(showOrIcon) {
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x709L) != 0) {
                if(showOrderLater) {
                    dirtyFlags |= 0x4000000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            orIconVisibility = showOrIcon ? View.VISIBLE : View.GONE;
            orderLaterVisibility = showOrderLater ? View.VISIBLE  : View.GONE;
        }
        // Bit 0x400 is set only by invalidateAll, so the listeners are attached on full rebinds
        // and not on property changes.
        if((dirtyFlags & 0x400L) != 0) {
            this.chooseLocation.setOnClickListener(mCallback18);
            this.orderLater.setOnClickListener(mCallback19);
            this.orderNow.setOnClickListener(mCallback16);
            this.orderNowPreorder.setOnClickListener(mCallback20);
            this.pickupButton.setOnClickListener(mCallback17);
        }
        if((dirtyFlags & 0x44dL) != 0) {
            this.deliveryNotAvailableMessage.setVisibility(deliveryNotAvailableVisibility);
        }
        // Goes through BindAdapterMethods.htmlText instead of setText, and the text may be the
        // presenter's closed error.
        if((dirtyFlags & 0x4c9L) != 0) {
            BindAdapterMethods.htmlText(this.deliveryNotAvailableMessage, deliveryNotAvailableText);
        }
        if((dirtyFlags & 0x549L) != 0) {
            this.estimatedDeliveryContainer.setVisibility(estimatedDeliveryContainerVisibility);
        }

        if((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAdapter.setText(this.estimatedDeliveryValue, estimatedDeliveryText);
        }
        if((dirtyFlags & 0x401L) != 0) {
            // Passes the presenter's map-ready callback to the map view, or null when there is no
            // presenter.
            BindAdapterMethods.mapReadyListener(this.map, deliveryModelOnMapReadyCallback);
        }
        if((dirtyFlags & 0x403L) != 0) {
            // The map gets showMap and the status icon gets its negation, so the icon stands in
            // for the map when the map is hidden.
            BindAdapterMethods.showHide(this.map, showMap);
            BindAdapterMethods.showHide(this.mapStatusIcon, hideMap);
        }
        if((dirtyFlags & 0x40dL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mapStatusIcon, mapStatusIconDrawable);
            this.pickupButton.setVisibility(pickupButtonVisibility);
        }
        if((dirtyFlags & 0x425L) != 0) {
            TextViewBindingAdapter.setText(this.locationButton, locationButtonText);
        }
        if((dirtyFlags & 0x415L) != 0) {
            this.message.setVisibility(messageVisibility);
        }
        if((dirtyFlags & 0x709L) != 0) {
            this.orIcon.setVisibility(orIconVisibility);
            this.orderLater.setVisibility(orderLaterVisibility);

        }
        if((dirtyFlags & 0x509L) != 0) {
            this.orderNow.setVisibility(orderNowVisibility);
            this.orderNowPreorder.setVisibility(orderNowPreorderVisibility);
        }
        // orderNow stays visible even when the location is closed, but it is dimmed and made
        // unclickable.
        if((dirtyFlags & 0x441L) != 0) {
            BindAdapterMethods.setAlpha(this.orderNow, orderNowAlpha);
            BindAdapterMethods.isClickable(this.orderNow, locationOpen);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Ids 1 to 5 match the source ids given to the listeners in the constructor.
        switch(sourceId) {
            case 1: {
                // deliveryModel
                DeliveryPresenter deliveryModel = mDeliveryModel;
                // deliveryModel != null
                boolean deliveryModelNotNull = false;
                // deliveryModel != null
                deliveryModelNotNull = (deliveryModel) != (null);
                // With no presenter set, the click is dropped.
                if (deliveryModelNotNull) {
                    // deliveryModel.onChooseLocationClicked
                    deliveryModel.onChooseLocationClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // deliveryModel
                DeliveryPresenter deliveryModel = mDeliveryModel;
                // deliveryModel != null
                boolean deliveryModelNotNull = false;
                // deliveryModel != null
                deliveryModelNotNull = (deliveryModel) != (null);
                if (deliveryModelNotNull) {
                    // deliveryModel.onOrderNowClicked
                    deliveryModel.onOrderNowClicked(callbackArg_0);
                }
                break;
            }
            // Source id 3 belongs to the listener that executeBindings sets on orderNowPreorder.
            case 3: {
                // deliveryModel
                DeliveryPresenter deliveryModel = mDeliveryModel;
                // deliveryModel != null
                boolean deliveryModelNotNull = false;
                // deliveryModel != null
                deliveryModelNotNull = (deliveryModel) != (null);
                if (deliveryModelNotNull) {
                    // deliveryModel.onOrderLaterClicked
                    deliveryModel.onOrderLaterClicked(callbackArg_0);
                }
                break;
            }
            // Source id 4 belongs to the listener on orderLater.
            case 4: {
                // deliveryModel
                DeliveryPresenter deliveryModel = mDeliveryModel;
                // deliveryModel != null
                boolean deliveryModelNotNull = false;
                // deliveryModel != null
                deliveryModelNotNull = (deliveryModel) != (null);
                if (deliveryModelNotNull) {
                    // deliveryModel.onOrderLaterClicked
                    deliveryModel.onOrderLaterClicked(callbackArg_0);
                }
                break;
            }
            // Source id 5 belongs to the listener on pickupButton.
            case 5: {
                // deliveryModel
                DeliveryPresenter deliveryModel = mDeliveryModel;
                // deliveryModel != null
                boolean deliveryModelNotNull = false;
                // deliveryModel != null
                deliveryModelNotNull = (deliveryModel) != (null);
                if (deliveryModelNotNull) {
                    // deliveryModel.onPickupButtonClicked
                    deliveryModel.onPickupButtonClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Uses the application's default binding component for adapters.
     */
    public static DeliveryFragmentView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DeliveryFragmentView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The binding comes back from DataBindingUtil, which runs this class's constructor through
        // bind.
        return (DeliveryFragmentView)DataBindingUtil.inflate(inflater, R.layout.delivery_fragment, root, attachToRoot, bindingComponent);
    }
    public static DeliveryFragmentView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DeliveryFragmentView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is detached until the caller adds it, and then
        // binds it.
        return bind(inflater.inflate(R.layout.delivery_fragment, null, false), bindingComponent);
    }
    public static DeliveryFragmentView bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DeliveryFragmentView bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, checked through the layout tag, before
        // any casts in the constructor could fail.
        if (!"layout/delivery_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeliveryFragmentView(bindingComponent, view);
    }
}
