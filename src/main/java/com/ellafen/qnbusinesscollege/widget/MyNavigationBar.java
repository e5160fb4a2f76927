/*
 * Builds a horizontally scrolling tab strip that mirrors a ViewPager, with a colored bar that
 * slides under the tabs. setTitles stores the titles, the titles that get a dropdown arrow, and
 * the pager, then posts initData. initData builds one fixed-width container per title, adds the
 * bar and registers a page listener. Tab clicks and page changes both go through
 * setRegularSelected, which restyles every tab and moves the pager. A click on a selected tab with
 * an arrow goes to setHaveSelected, which toggles an expanded look and reports it through
 * OnValueSelect.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ellafen.qnbusinesscollege.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部导航栏 带叠加动画
 */
public class MyNavigationBar extends RelativeLayout {

    private Context context;
    private ViewPager viewPager;
    private LinearLayout titleLayout;
    private List<String> titles;
    private List<String> images;

    /**
     * One container per title, in title order, so an index here equals the tab's tag and pager
     * position; in each container child 0 is the title TextView and child 1 the arrow ImageView,
     * an order the styling methods rely on.
     */
    private List<RelativeLayout> linearLayouts = new ArrayList<>();
    /**
     * Number of tabs that fit across the bar's width; each tab gets getWidth() / showCount pixels.
     */
    private int showCount = 4;

    //    选中
    private String selectFont;
    //    非选中
    private String unSelectFont;

    private int unSelectedColor;
    private int selectedColor;

    private int unSelectedSize;
    private int selectedSize;

    private int indicatorColor;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorTop;
    private int indicatorBackground;

    private int perWidth;
    private View indicatorView;
    /**
     * Offset that centers the indicator inside one tab, in pixels from the tab's left edge.
     */
    private int indicatorLeft;

    //    滚动条
    private HorizontalScrollView horizontalScrollView;
    //暂存滚动距离
    private int currentScroll;

    //    是否选中粗体
    private boolean isSelectTextBold;
    //    是否unSelected粗体
    private boolean isUnSelectTextBold;
    //    状态
    private int currentPosition;

    //放大缩小变化的动画
    private AnimatorSet scaleAnimatorSet;
    private ObjectAnimator enlargeYAnimator;
    private ObjectAnimator enlargeXAnimator;


    private boolean showAnimate;
    private OnValueSelect onValueSelect;

    public interface OnValueSelect {
        void valueSelected(int position, boolean isChecked);
    }

    private OnPageSelect onPageSelect;

    public interface OnPageSelect {
        void onPageSelect(int position);
    }

    private final int animatorDuration = 100;

    public MyNavigationBar(Context context) {
        this(context, null);
    }

    public MyNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
//        自定义属性配置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyNavigationBar);
        // Attributes are read by styleable index, each with a fallback used when the XML omits it;
        // the sizes are plain numbers later passed to TextView.setTextSize, so they are taken as
        // sp.
        showCount = typedArray.getInt(10, showCount);
        selectFont = typedArray.getString(8);
        unSelectFont = typedArray.getString(12);
        unSelectedColor = typedArray.getColor(11, 0xFF6C6F79);
        selectedColor = typedArray.getColor(7, 0xFF313235);
        unSelectedSize = typedArray.getInt(13, 16);
        selectedSize = typedArray.getInt(9, 22);
//        下标
        indicatorColor = typedArray.getColor(1, 0xFFFE5E10);
        indicatorWidth = typedArray.getDimensionPixelSize(4, 18);
        indicatorHeight = typedArray.getDimensionPixelSize(2, 3);
        indicatorTop = typedArray.getDimensionPixelSize(3, 5);
        // -1 means no background resource; addIndicator only applies the value when it is
        // positive.
        indicatorBackground = typedArray.getResourceId(0, -1);

//        是否是粗体
        isSelectTextBold = typedArray.getBoolean(5, false);
        isUnSelectTextBold = typedArray.getBoolean(6, false);
        typedArray.recycle();

        initView();

    }

    private void initView() {
        titleLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);

        //        创建滚动条
        horizontalScrollView = new HorizontalScrollView(context);
        // The title row sits inside the scroll view so tabs beyond showCount can be scrolled into
        // view.
        horizontalScrollView.addView(titleLayout, linearParams);
//        隐藏滚动条
        horizontalScrollView.setHorizontalScrollBarEnabled(false);

        // The indicator is added later as a sibling of this scroll view, not inside it, so its
        // position has to subtract the scroll offset.
        addView(horizontalScrollView);
    }

    public void setTitles(List<String> titles, List<String> images, ViewPager viewPager) {
        this.viewPager = viewPager;
        this.titles = titles;
        this.images = images;
        // Deferring with post makes initData read getWidth and getHeight on a later UI-thread pass
        // instead of during this call; listeners set right after setTitles are already in place
        // when it runs.
        this.post(this::initData);
    }

    private void initData() {
        // Reports page 0 up front, before any tab is built.
        if (onPageSelect != null) {
            onPageSelect.onPageSelect(0);
        }

        for (int i = 0; i < titles.size(); i++) {
            // With a 1080 px bar and showCount 4, perWidth is 270 and indicatorLeft is (270 - 18)
            // / 2 = 126 for the default 18 px indicator.
            perWidth =getWidth() / showCount;
            indicatorLeft = (perWidth - indicatorWidth) / 2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(perWidth,  getHeight());
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setLayoutParams(layoutParams);
//            设置标题
            TextView textView = new TextView(context);
            textView.setText(titles.get(i));
//            设置文本Id
            textView.setId(R.id.brand_text_id);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
//            居中摆放
            relativeLayout.addView(textView, relativeParams);

//            增加图标
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.icon_arrow_down_black);
            RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            relativeParams2.leftMargin = 10;
            relativeParams2.addRule(RelativeLayout.RIGHT_OF, R.id.brand_text_id);
//            放在标题右边
            relativeLayout.addView(imageView, relativeParams2);

//            设置标题右边的图标可见
            if (images != null && images.contains(titles.get(i))) {
                imageView.setVisibility(VISIBLE);
            } else {
                imageView.setVisibility(GONE);
            }

//            记录标题位置
            relativeLayout.setTag(i);
//            如果当前位置与初始位置相等，设置为可选状态
            relativeLayout.setSelected(currentPosition == i);
            titleLayout.addView(relativeLayout);
            linearLayouts.add(relativeLayout);

//          初始化选中效果
            setInitSelected(i, currentPosition == i);
//          设置监听事件
            relativeLayout.setOnClickListener(v -> {
                // A selected tab without an arrow ignores clicks, a selected tab with an arrow
                // toggles its expanded state, and an unselected tab becomes the selected page.
                if (imageView.getVisibility() == GONE && relativeLayout.isSelected()) {
                    return;
                }
                if (relativeLayout.isSelected()) {
//                    表明是有下拉的，此时做下拉点击
                    setHaveSelected((Integer) relativeLayout.getTag());
                } else if (!relativeLayout.isSelected()) {
//                    表明不是下拉点击，不用再取消其他的了
                    setRegularSelected((Integer) relativeLayout.getTag());
                }
            });
        }
//        初始化下标
        addIndicator();

        //        设置监听事件,因为这个设置了监听事件，所以不能单独设置oneItem的监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 while swiping from position toward position + 1,
                // so the bar slides between tabs instead of jumping.
                moveIndicator(positionOffset, position);
            }

            @Override
            public void onPageSelected(int position) {
                setRegularSelected(position);
                if (onPageSelect != null) {
                    onPageSelect.onPageSelect(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        scroll();
    }

    private void scroll() {
        //        设置滚动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            horizontalScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                currentScroll = scrollX;
                // Re-places the bar under the current tab on every scroll change, with no swipe
                // offset.
                moveIndicator(0, currentPosition);
            });
        }
    }

    private void addIndicator() {
        LayoutParams lps = new LayoutParams(indicatorWidth, indicatorHeight);
        // -1 is RelativeLayout.TRUE, pinning the bar to the bottom of this layout.
        lps.addRule(ALIGN_PARENT_BOTTOM, -1);
        indicatorView = new View(context);
        indicatorView.setLayoutParams(lps);
        indicatorView.setBackgroundColor(indicatorColor);
//        指定了背景，选择背景
        if (indicatorBackground > 0) {
            indicatorView.setBackgroundResource(indicatorBackground);
        }
//       第一次设置
        addView(indicatorView, lps);
//        重新设置位置
        moveIndicator(0, currentPosition);
    }

    private void moveIndicator(float ratio, int index) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) indicatorView.getLayoutParams();
        // Left edge = tab start + centering offset + swipe progress - scroll; e.g. perWidth 270,
        // indicatorLeft 126, index 1, ratio 0.5 and scroll 100 give 270 + 126 + 135 - 100 = 431.
        layoutParams.leftMargin = (int) (perWidth * index + indicatorLeft + ratio * perWidth - currentScroll);
        indicatorView.requestLayout();
    }

    /**
     * Applies selected or unselected color, size and bold to one tab without touching its arrow,
     * the pager or any animation; only called while the tabs are built.
     */
    private void setInitSelected(int position, boolean select) {
        RelativeLayout relativeLayout = linearLayouts.get(position);
        TextView textView = (TextView) relativeLayout.getChildAt(0);
        if (select) {
//            此处一点要设置成功，否则重叠效果就不友好
            textView.setTextColor(selectedColor);
            textView.setTextSize(selectedSize);
            //            说明选择的时候是粗体字
            if (isSelectTextBold) {
                textView.getPaint().setFakeBoldText(true);
            } else {
                textView.getPaint().setFakeBoldText(false);
            }
        } else {
            textView.setTextColor(unSelectedColor);
            textView.setTextSize(unSelectedSize);
            if (isUnSelectTextBold) {
                textView.getPaint().setFakeBoldText(true);
            } else {
                textView.getPaint().setFakeBoldText(false);

            }
        }
    }


    /**
     * Makes the given index the only selected tab: it restyles every tab, resets every arrow to
     * the down icon, which also clears any expanded state from setHaveSelected, and then moves the
     * pager to that page.
     */
    public void setRegularSelected(final int currentPosition) {
        this.currentPosition = currentPosition;
        for (int i = 0; i < linearLayouts.size(); i++) {
            RelativeLayout relativeLayout = linearLayouts.get(i);
            TextView textView = (TextView) relativeLayout.getChildAt(0);
            ImageView imageView = (ImageView) relativeLayout.getChildAt(1);
            if (i == this.currentPosition) {
                textView.setTextColor(selectedColor);
                textView.setTextSize(selectedSize);
                relativeLayout.setSelected(true);
                if (isSelectTextBold) {
                    textView.getPaint().setFakeBoldText(true);
                } else {
                    textView.getPaint().setFakeBoldText(false);
                }
                //              动画
                if (showAnimate) {
                    // Scales the selected title from 80% to full size on both axes at once over
                    // animatorDuration; a new set is built on each selection.
                    scaleAnimatorSet = new AnimatorSet();
                    enlargeXAnimator = ObjectAnimator.ofFloat(textView, "scaleX", 0.8f, 1f);
                    enlargeXAnimator.setDuration(animatorDuration);
                    enlargeYAnimator = ObjectAnimator.ofFloat(textView, "scaleY", 0.8f, 1f);
                    enlargeYAnimator.setDuration(animatorDuration);
                    scaleAnimatorSet.playTogether(enlargeXAnimator, enlargeYAnimator);
                    scaleAnimatorSet.start();
                }
            } else {
                relativeLayout.setSelected(false);
                textView.setTextColor(unSelectedColor);
                textView.setTextSize(unSelectedSize);
                if (isUnSelectTextBold) {
                    textView.getPaint().setFakeBoldText(true);
                } else {
                    textView.getPaint().setFakeBoldText(false);
                }
            }

//            修改图标
            imageView.setImageResource(R.mipmap.icon_arrow_down_black);
        }
//        指定位置
        viewPager.setCurrentItem(currentPosition);
    }


    /**
     * Toggles the expanded look of an already selected tab and reports the new state through
     * OnValueSelect: true when it turns expanded, false when it turns back.
     */
    public void setHaveSelected(int position) {
        RelativeLayout relativeLayout = linearLayouts.get(position);
        TextView textView = (TextView) relativeLayout.getChildAt(0);
        ImageView imageView = (ImageView) relativeLayout.getChildAt(1);

//      指示的件头表示颜色备份
        int currentColor = textView.getCurrentTextColor();
//      已是展开状态的颜色时还原，否则切换为展开状态
        if (currentColor == indicatorColor) {
            textView.setTextColor(selectedColor);
            imageView.setImageResource(R.mipmap.icon_arrow_down_black);
            if (onValueSelect != null) {
                onValueSelect.valueSelected(position, false);
            }
        } else {
            textView.setTextColor(indicatorColor);
            imageView.setImageResource(R.mipmap.icon_arrow_up_orange);
            if (onValueSelect != null) {
                onValueSelect.valueSelected(position, true);
            }
        }

    }

    public void setOnValueSelect(OnValueSelect onValueSelect) {
        this.onValueSelect = onValueSelect;
    }

    public void setOnPageSelect(OnPageSelect onPageSelect) {
        this.onPageSelect = onPageSelect;
    }

    /**
     * 根据scrollView，以及当前view，判断当前View的子view，是否有可见的
     *
     * @param parent    scrollView
     * @param isHeader  是否是头
     * @return 该View下是否有可见的view
     */
    private boolean isVisibleLocal(ViewGroup parent, boolean isHeader) {
        // Gets the part of parent that is visible in its own coordinates; for a header it returns
        // true when that area starts at the parent's left edge, otherwise when its right edge is
        // 0.
        Rect scrollBounds = new Rect();
//        该view可见的位置
        parent.getLocalVisibleRect(scrollBounds);
        //判断头部 尾部是否完全显示
        if (isHeader) {
//           原点
            return scrollBounds.left == 0;
        } else {
//           父view的宽度
            return scrollBounds.right == 0;
        }
    }

}
