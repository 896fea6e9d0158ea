// Stand-in for the youth Banner library's OnBannerListener (not served by any registry): a tap on
// the slide at position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
