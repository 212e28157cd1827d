package teldevik.com.tap.orderonline.viewmodels.item;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.view.View;

import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.util.Utils;

/**
 * One row of the profile menu: an icon and a name, with an optional anchor arrow and divider; a
 * module without a name shows the no-data placeholder instead.
 */
public class ModuleViewItem extends BaseObservable {
    private final String name;
    private final Drawable drawable;
    /**
     * Public and not bindable, so changing it after binding doesn't refresh the view, unlike
     * showDivider.
     */
    public boolean showAnchor;
    private boolean showDivider;

    public ModuleViewItem(String name, Drawable drawable, boolean showAnchor) {
        this.name = name;
        this.drawable = drawable;
        this.showAnchor = showAnchor;
    }

    /**
     * A null or empty name shows the no-data placeholder.
     */
    public boolean hasData() {
        return !Utils.checkNullOrEmpty(name);
    }

    public String getName() {
        return name;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Bindable
    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        notifyPropertyChanged(202);
    }

    /**
     * Unchecked because the raw listener is given this row whatever its declared item type.
     */
    @SuppressWarnings("unchecked")
    public void onClick(View view, ListViewModel.OnItemClickListener listener) {
        if (listener != null)
            listener.onItemClick(this);
    }
}
