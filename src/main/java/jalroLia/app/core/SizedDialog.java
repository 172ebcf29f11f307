package jalroLia.app.core;

import android.app.Dialog;
import android.content.Context;

/** A dialog of a layout in a style, sized in dp; a negative size is a LayoutParams size such as WRAP_CONTENT. */
public class SizedDialog extends Dialog {
    public SizedDialog(Context context, float widthDp, float heightDp, int layout, int style) {
        super(context, style);
        setContentView(layout);
        float density = context.getResources().getDisplayMetrics().density;
        getWindow().setLayout(widthDp < 0 ? (int) widthDp : (int) (widthDp * density),
                heightDp < 0 ? (int) heightDp : (int) (heightDp * density));
    }
}
