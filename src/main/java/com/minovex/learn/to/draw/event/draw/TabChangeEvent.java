/*
 * Carries a tab code in mCurrentTab. The constants name tabs 2 to 5, and the constructor stores
 * any int unchecked.
 */
package com.minovex.learn.to.draw.event.draw;

//切换底部导航栏
public class TabChangeEvent {

    public static final int TAB_CATEGORY = 2;
    public static final int TAB_GAME = 3;
    public static final int TAB_COURSE = 4;
    public static final int TAB_ME = 5;
    // 当前tab页
    public int mCurrentTab;

    public TabChangeEvent(int currentTab) {
        this.mCurrentTab = currentTab;
    }

}
