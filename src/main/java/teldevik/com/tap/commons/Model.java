package teldevik.com.tap.commons;

import android.databinding.BaseObservable;

/**
 * Base of the observable data models that Gson builds.
 */
public class Model extends BaseObservable {
}
