// Replacement for the progress HUD library (not served): a dialog with an indeterminate spinner and
// a label, under the short names that the code calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class f {
    public enum d_2 { SPIN_INDETERMINATE }

    private final Dialog dialog;
    private final ProgressBar spinner;
    private final TextView label;

    private f(Context context) {
        dialog = new Dialog(context);
        spinner = new ProgressBar(context);
        label = new TextView(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(spinner);
        layout.addView(label);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
    }

    /** Creates the HUD. */
    public static f h(Context context) {
        return new f(context);
    }

    /** Sets the style. */
    public void m(d_2 style) {
        spinner.setIndeterminate(style == d_2.SPIN_INDETERMINATE);
    }

    /** Sets the label. */
    public void k(String text) {
        label.setText(text);
    }

    /** Sets the progress maximum. */
    public void l(int max) {
        spinner.setMax(max);
    }

    /** Shows the HUD. */
    public void n() {
        dialog.show();
    }

    /** Dismisses the HUD. */
    public void i() {
        dialog.dismiss();
    }
}
