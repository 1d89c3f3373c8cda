package androidx.recyclerview;

public final class R {
  private R() {}

  @SuppressWarnings("unused")
  public static final class attr {
    private attr() {}

    /** 是否启用快速滚动 */
    public static final int fastScrollEnabled = 0x7f0301b1;

    /** 水平快速滚动条的滑块 */
    public static final int fastScrollHorizontalThumbDrawable = 0x7f0301b2;

    public static final int fastScrollHorizontalTrackDrawable = 0x7f0301b3;

    public static final int fastScrollVerticalThumbDrawable = 0x7f0301b4;

    public static final int fastScrollVerticalTrackDrawable = 0x7f0301b5;

    public static final int layoutManager = 0x7f030242;
    /** 反转布局 , 从最后开始显示 */
    public static final int reverseLayout = 0x7f03036c;

    public static final int recyclerViewStyle = 0x7f030366;

    public static final int spanCount = 0x7f0303a1;

    public static final int stackFromEnd = 0x7f0303a8;
  }

  @SuppressWarnings("unused")
  public static final class dimen {
    private dimen() {}

    public static final int fastscroll_default_thickness = 0x7f06043b;

    public static final int fastscroll_margin = 0x7f06043c;

    public static final int fastscroll_minimum_range = 0x7f06043d;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060445;

    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060446;

    public static final int item_touch_helper_swipe_escape_velocity = 0x7f060447;
  }

  @SuppressWarnings("unused")
  public static final class id {
    private id() {}

    public static final int item_touch_helper_previous_elevation = 0x7f0800f4;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] RecyclerView = {
      0x010100c4,
      0x010100eb,
      0x010100f1,
      0x7f0301b1,
      0x7f0301b2,
      0x7f0301b3,
      0x7f0301b4,
      0x7f0301b5,
      0x7f030242,
      0x7f03036c,
      0x7f0303a1,
      0x7f0303a8
    };

    /** styleable属性中的属性元素的索引 */
    public static final int RecyclerView_android_clipToPadding = 1;

    public static final int RecyclerView_android_descendantFocusability = 2;

    public static final int RecyclerView_android_orientation = 0;

    /**
     * @attr ref attr#fastScrollEnabled
     */
    public static final int RecyclerView_fastScrollEnabled = 3;

    /**
     * @attr ref attr#fastScrollHorizontalThumbDrawable
     */
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    /**
     * @attr ref attr#fastScrollHorizontalTrackDrawable
     */
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    /**
     * @attr ref attr#fastScrollVerticalThumbDrawable
     */
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    /**
     * @attr ref attr#fastScrollVerticalTrackDrawable
     */
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    /**
     * @attr ref attr#layoutManager
     */
    public static final int RecyclerView_layoutManager = 8;
    /**
     * @attr ref attr#reverseLayout
     */
    public static final int RecyclerView_reverseLayout = 9;

    /**
     * @attr ref attr#spanCount
     */
    public static final int RecyclerView_spanCount = 10;

    /**
     * @attr ref attr#stackFromEnd
     */
    public static final int RecyclerView_stackFromEnd = 11;
  }
}
