/*
 * Lists the tip kinds. Each carries a layout resource that TipWrapper inflates, and its ordinal
 * becomes the tip view's id.
 */
package app.tips;

import android.content.Context;

enum TipState {
    LOADING(2131558948),
    LOADING_FAILED(2131558949),
    EMPTY(2131558947);

    protected int labelRes;

    TipState(int labelRes) {
        this.labelRes = labelRes;
    }

    protected TipWrapper createView(Context context) {
        return new TipWrapper(context, labelRes);
    }

}
