/*
 * TextView subclass offering the code and XML inflation constructors. It adds no behavior of its
 * own.
 */
package teldevik.com.tap.commons.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
