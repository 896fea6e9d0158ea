/*
 * Base activity tied to RxLifecycle that installs a toolbar from the layout as the support action
 * bar, titles it and shows the up arrow. Subclasses supply the toolbar id through getToolbarId,
 * and the two title setters stop early when no toolbar is found. Toolbar navigation clicks go to
 * homeMenuClick, and the up menu item finishes in onOptionsItemSelected.
 */
package com.minovex.learn.to.draw.okrxbase.base;

import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import app.util2.ViewUtils;

/**
 * <pre>
 *
 * 基础 Activity 类，封装 toolbar 操作
 *
 * </pre>
 */
public class CommonActivity extends RxAppCompatActivity {

  /**
   * 布局中 toolbar 的 id
   */
  protected int getToolbarId() {
    // Subclasses override this with the toolbar's view id; the value is used for the view lookup.
    return -1;
  }

  /**
   * Override to change what the toolbar's up arrow does; by default it closes the activity.
   */
  public void homeMenuClick() {
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // This path finishes directly and does not call homeMenuClick.
    if (itemId == android.R.id.home) {
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  public void resetTitle(@StringRes int titleId) {
    resetTitle(getString(titleId));
  }

  public void setToolBarTitle(@StringRes int titleId) {
    setToolBarTitle(getString(titleId));
  }

  /**
   * Works like setToolBarTitle(String) but also paints the toolbar background with the given
   * color.
   */
  public void setToolbarTitleWithColor(String title, @ColorInt int color) {
    Toolbar toolbar = ViewUtils.findView(this, getToolbarId());
    if (toolbar == null) {
      return;
    }
    // The toolbar must be installed before getSupportActionBar, which otherwise returns the old
    // bar or null.
    setSupportActionBar(toolbar);
    // This is set after setSupportActionBar so it replaces the action bar's own listener.
    toolbar.setNavigationOnClickListener(view -> homeMenuClick());
    toolbar.setBackgroundColor(color);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar == null) {
      return;
    }
    supportActionBar.setTitle(title);
    supportActionBar.setDisplayHomeAsUpEnabled(true);

  }

  /**
   * Changes only the text of the bar already installed and does nothing when none is set.
   */
  public void resetTitle(String title) {
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar == null) {
      return;
    }
    supportActionBar.setTitle(title);
  }

  public void setToolBarTitle(String title) {
    Toolbar toolbar = ViewUtils.findView(this, getToolbarId());
    if (toolbar == null) {
      return;
    }
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(view -> homeMenuClick());
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar == null) {
      return;
    }
    supportActionBar.setTitle(title);
    supportActionBar.setDisplayHomeAsUpEnabled(true);
  }
}
