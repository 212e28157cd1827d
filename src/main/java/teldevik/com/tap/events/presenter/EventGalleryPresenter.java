/*
 * Describes one gallery thumbnail row by reusing the image data it inherits and supplying the
 * gallery_thumbnail layout plus fixed model and action ids.
 */
package teldevik.com.tap.events.presenter;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.events.models.ImagesModel;

public class EventGalleryPresenter extends ImagesModel implements ViewModel {


    @Override
    public int layoutId() {
        return R.layout.gallery_thumbnail;
    }

    @Override
    public int getModelId() {
        return 78;
    }

    @Override
    public int getActionId() {
        return 76;
    }

}
