package androidx.cardview;

public final class R {
  private R() {}

  @SuppressWarnings("unused")
  public static final class attr {
    private attr() {}

    /** 控件自定义属性部分，自定义CardView背景颜色 */
    public static final int cardBackgroundColor = 0x7f03008f;

    /** 自定义CardView圆角角度 */
    public static final int cardCornerRadius = 0x7f030090;

    public static final int cardElevation = 0x7f030091;

    public static final int cardMaxElevation = 0x7f030093;

    public static final int cardPreventCornerOverlap = 0x7f030094;

    public static final int cardUseCompatPadding = 0x7f030095;

    public static final int cardViewStyle = 0x7f030096;

    public static final int contentPadding = 0x7f030122;

    public static final int contentPaddingBottom = 0x7f030123;

    public static final int contentPaddingLeft = 0x7f030125;

    public static final int contentPaddingRight = 0x7f030126;

    public static final int contentPaddingTop = 0x7f030128;
  }

  /** 自定义CardView颜色 */
  public static final class color {
    private color() {}

    /** 卡片背景色（暗黑模式） */
    public static final int cardview_dark_background = 0x7f050031;

    /** 卡片背景色（亮色模式） */
    public static final int cardview_light_background = 0x7f050032;

    /** 阴影结束颜色 */
    public static final int cardview_shadow_end_color = 0x7f050033;

    /** 阴影开始颜色 */
    public static final int cardview_shadow_start_color = 0x7f050034;
  }

  @SuppressWarnings("unused")
  public static final class dimen {
    private dimen() {}

    public static final int cardview_compat_inset_shadow = 0x7f060055;

    /** cardView默认的高度 */
    public static final int cardview_default_elevation = 0x7f060056;

    /** cardView默认的圆角 */
    public static final int cardview_default_radius = 0x7f060057;
  }

  @SuppressWarnings("unused")
  public static final class style {
    private style() {}

    /** cardView的基础默认样式 style */
    public static final int Base_CardView = 0x7f110011;

    /** cardView的默认样式 style */
    public static final int CardView = 0x7f11011e;

    /** cardView暗色模式的默认样式 style */
    public static final int CardView_Dark = 0x7f11011f;

    /** cardView亮色模式的默认样式 style */
    public static final int CardView_Light = 0x7f110120;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] CardView = {
      0x0101013f,
      0x01010140,
      0x7f03008f,
      0x7f030090,
      0x7f030091,
      0x7f030093,
      0x7f030094,
      0x7f030095,
      0x7f030122,
      0x7f030123,
      0x7f030125,
      0x7f030126,
      0x7f030128
    };

    /** styleable属性中的属性元素的索引 */
    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    /** @attr ref attr#cardBackgroundColor */
    public static final int CardView_cardBackgroundColor = 2;

    /** @attr ref attr#cardCornerRadius */
    public static final int CardView_cardCornerRadius = 3;

    /** @attr ref attr#cardElevation */
    public static final int CardView_cardElevation = 4;

    /** @attr ref attr#cardMaxElevation */
    public static final int CardView_cardMaxElevation = 5;

    /** @attr ref attr#cardPreventCornerOverlap */
    public static final int CardView_cardPreventCornerOverlap = 6;

    /** @attr ref attr#cardUseCompatPadding */
    public static final int CardView_cardUseCompatPadding = 7;

    /** @attr ref attr#contentPadding */
    public static final int CardView_contentPadding = 8;

    /** @attr ref attr#contentPaddingBottom */
    public static final int CardView_contentPaddingBottom = 9;

    /** @attr ref attr#contentPaddingLeft */
    public static final int CardView_contentPaddingLeft = 10;

    /** @attr ref attr#contentPaddingRight */
    public static final int CardView_contentPaddingRight = 11;

    /** @attr ref attr#contentPaddingTop */
    public static final int CardView_contentPaddingTop = 12;
  }
}
