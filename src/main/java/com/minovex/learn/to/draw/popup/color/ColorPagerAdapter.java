/*
 * Shows each color group as one ViewPager page, inflated from a layout with two rows of swatches
 * filled from the group's values. The selected color is a single value, and setting it or
 * replacing the list calls notifyDataSetChanged. Because getItemPosition returns POSITION_NONE,
 * every page is then rebuilt, so the swatch markers follow the new selection. A click on a swatch
 * reports that color's index within its group to the registered listener.
 */
package com.minovex.learn.to.draw.popup.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.appsflyer.R;
import com.minovex.learn.to.draw.widget.ColorItemView;

import java.util.List;

public class ColorPagerAdapter extends PagerAdapter {

  private List<ColorGroup> colorPaletteList;
  /**
   * Opaque white by default; any swatch whose color equals this value is drawn with the point
   * marker.
   */
  private int selectColor = 0xFFFFFFFF;
  private ColorItemClickListener mOnClickItemViewListener;

  public ColorPagerAdapter(List<ColorGroup> colorGroupList) {
    this.colorPaletteList = colorGroupList;
  }

  /**
   * Child i of the row shows palette entry i + startPointIndex. Children past the end of the
   * palette, and null entries, are left as inflated. For example, with a start of 5, child 0 shows
   * value 5.
   */
  private void setColor(LinearLayout lineView, List<ColorValue> colorPalette, int startPointIndex) {
    for (int i = 0; i < lineView.getChildCount(); i++) {
      int j = i + startPointIndex;
      if (j < colorPalette.size()) {
        ColorValue colorValue = colorPalette.get(j);
        if (colorValue == null) {
          continue;
        }

        ColorItemView colorItemView = (ColorItemView) lineView.getChildAt(i);
        colorItemView.setColor(colorValue.getColor());
        // This is the index within the whole group, not within the row, so a swatch in the second
        // row reports 5 or more.
        final int colorIndex = j;
        // The match is by color value, so if a group holds the same color twice, both swatches get
        // the marker.
        colorItemView.setDrawPoint(colorValue.getColor() == selectColor);
        colorItemView.setOnClickListener(v -> {

          // The listener is read at click time, so one set after the pages are built still
          // receives clicks.
          if (mOnClickItemViewListener != null) {
            mOnClickItemViewListener.onItemClick(v, colorIndex);
          }

        });
      }
    }
  }

  public void setSelectColor(@ColorInt int color	){
    selectColor = color;
    notifyDataSetChanged();
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    container.removeView((View) object);

  }

  @Override
  public int getCount() {
    // Returning 0 for a null list keeps instantiateItem from being asked for a page, since it does
    // no null check of its own.
    return colorPaletteList != null ? colorPaletteList.size() : 0;
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
    // notifyDataSetChanged, which is how selection changes reach swatches already on screen.
    return POSITION_NONE;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {

    final ColorGroup colorGroup = colorPaletteList.get(position);

    LayoutInflater inflater = LayoutInflater.from(container.getContext());

    ViewGroup colorGroupViews = (ViewGroup) inflater
        .inflate(R.layout.item_color_layout, null, false);

    LinearLayout line1 = colorGroupViews.findViewById(R.id.line1);
    LinearLayout line2 = colorGroupViews.findViewById(R.id.line2);

    // Values from index 0 fill the first row and values from index 5 on fill the second, as far as
    // each row has children.
    setColor(line1, colorGroup.getValues(), 0);
    setColor(line2, colorGroup.getValues(), 5);

    container.addView(colorGroupViews);
    return colorGroupViews;

  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    // The page key returned by instantiateItem is the page's root view itself, so identity
    // comparison is enough.
    return view == object;
  }

  public void setColorPaletteList(List<ColorGroup> colorGroups) {
    this.colorPaletteList = colorGroups;
    notifyDataSetChanged();
  }

  public void setOnClickItemViewListener(ColorItemClickListener colorItemClickListener) {
    mOnClickItemViewListener = colorItemClickListener;
  }

  public interface ColorItemClickListener {

    void onItemClick(View v, int colorIndex);

  }
}
