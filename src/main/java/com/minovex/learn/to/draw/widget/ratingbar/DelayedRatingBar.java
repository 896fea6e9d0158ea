/*
 * Provides a rating bar base that runs work after a delay on its own Handler; scheduleTask tags
 * every task with this instance's random token, so a subclass can drop the whole queued batch at
 * once with removeCallbacksAndMessages(taskToken).
 */
package com.minovex.learn.to.draw.widget.ratingbar;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.UUID;

public class DelayedRatingBar extends BaseRatingBar {

  protected Handler handler;
  protected Runnable pendingTask;
  protected String taskToken = UUID.randomUUID().toString();

  protected DelayedRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initHandler();
  }

  private void initHandler() {
    handler = new Handler();
  }

  // Posts the task with the shared token so pending tasks can be cancelled together.
  protected void scheduleTask(Runnable task, long delay) {
    if (handler == null) {
      handler = new Handler();
    }

    long now = SystemClock.uptimeMillis();
    // postAtTime takes an absolute uptime, so a delay of 15 at uptime 1000 runs the task at 1015.
    long uptimeMillis = now + delay;

    handler.postAtTime(task, taskToken, uptimeMillis);
  }

}
