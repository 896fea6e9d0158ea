package androidx.cardview;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int cardBackgroundColor = 2130968771;

    public static final int cardCornerRadius = 2130968772;

    public static final int cardElevation = 2130968773;

    public static final int cardMaxElevation = 2130968775;

    public static final int cardPreventCornerOverlap = 2130968776;

    public static final int cardUseCompatPadding = 2130968777;

    public static final int cardViewStyle = 2130968778;

    public static final int contentPadding = 2130968917;

    public static final int contentPaddingBottom = 2130968918;

    public static final int contentPaddingLeft = 2130968920;

    public static final int contentPaddingRight = 2130968921;

    public static final int contentPaddingTop = 2130968923;

    private attr() {
    }
  }

  public static final class color {
    public static final int cardview_dark_background = 2131099741;

    public static final int cardview_light_background = 2131099742;

    public static final int cardview_shadow_end_color = 2131099743;

    public static final int cardview_shadow_start_color = 2131099744;

    private color() {
    }
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131165366;

    public static final int cardview_default_elevation = 2131165367;

    public static final int cardview_default_radius = 2131165368;

    private dimen() {
    }
  }

  public static final class style {
    public static final int Base_CardView = 2131951669;

    public static final int CardView = 2131951890;

    public static final int CardView_Dark = 2131951891;

    public static final int CardView_Light = 2131951892;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] CardView = {android.R.attr.minWidth,
        android.R.attr.minHeight,
        2130968771, 2130968772, 2130968773, 2130968775, 2130968776, 2130968777, 2130968917, 2130968918, 2130968920, 2130968921, 2130968923};

    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 6;

    public static final int CardView_cardUseCompatPadding = 7;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 9;

    public static final int CardView_contentPaddingLeft = 10;

    public static final int CardView_contentPaddingRight = 11;

    public static final int CardView_contentPaddingTop = 12;

    private styleable() {
    }
  }
}
