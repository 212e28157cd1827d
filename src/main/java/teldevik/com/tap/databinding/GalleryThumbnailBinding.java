package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for gallery_thumbnail: its model is the EventGalleryPresenter (78) and its action
 * (76).
 */
public class GalleryThumbnailBinding extends ActionRowBinding {

    public GalleryThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        // Same order as the other action rows: model id 78, then action id 76.
        super(bindingComponent, root, 78, 76);
    }
}
