/*
 * A plain View subclass that adds only the context constructor.
 */
package app.widget;

import android.content.Context;
import android.view.View;

/** A form field whose autofill importance PlatformUtils sets. */
public class FormFieldView extends View {
    public FormFieldView(Context context) {
        super(context);
    }
}
