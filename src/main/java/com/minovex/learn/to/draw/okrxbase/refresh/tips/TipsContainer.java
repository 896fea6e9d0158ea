/*
 * A FrameLayout subclass with no added behavior, offering only a code constructor and a
 * style-attribute constructor.
 */
package com.minovex.learn.to.draw.okrxbase.refresh.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TipsContainer extends FrameLayout {

  public TipsContainer(Context context,
      AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TipsContainer(Context context) {
    super(context);
  }


}
