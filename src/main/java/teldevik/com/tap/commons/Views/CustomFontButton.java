/*
 * Button subclass offering the code and XML inflation constructors. It adds no behavior of its
 * own.
 */
package teldevik.com.tap.commons.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomFontButton extends Button {

    public CustomFontButton(Context context) {
        super(context);
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
