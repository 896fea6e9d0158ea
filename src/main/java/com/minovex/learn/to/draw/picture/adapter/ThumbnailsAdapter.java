/*
 * Shows a mixed list of effect, frame and share items, picking each row's layout from the item's
 * runtime class in getItemViewType, which onCreateViewHolder and onBindViewHolder then switch on.
 * Each bound row stores its position as an unkeyed view tag and the item as a keyed tag, and
 * registers the adapter as its click listener. onClick reads the position back, updates the
 * matching selection index, redraws with notifyDataSetChanged and posts an EventBus event carrying
 * the tapped item. setDataSet swaps the list without calling any notify method.
 */
package com.minovex.learn.to.draw.picture.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.minovex.learn.to.draw.bean.ColorEffectOnLine;
import com.minovex.learn.to.draw.bean.PhotoFrame;
import com.minovex.learn.to.draw.bean.ShareItem;
import com.minovex.learn.to.draw.bean.ThumbnailItem;
import com.minovex.learn.to.draw.event.draw.EffectChangedEvent;
import com.minovex.learn.to.draw.event.draw.FrameChangedEvent;
import com.minovex.learn.to.draw.event.draw.PhotoShareEvent;
import com.smaato.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageListener;
import app.image.CacheUtil;

import app.util2.StringUtils;
import app.util2.ViewUtils;
import app.util2.DimenUtils;

import org.greenrobot.eventbus.EventBus;

public class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
    View.OnClickListener {

  private static final String TAG = "THUMBNAILS_ADAPTER";

  /**
   * View type codes from getItemViewType; an item of any other class gets 0.
   */
  private final int TYPE_EFFECT = 101;
  private final int TYPE_FRAME = 102;
  private final int TYPE_COLOR_EFFECT = 103;
  private final int TYPE_SHARE = 104;

  /**
   * Selection index for ThumbnailItem rows, changed only in onClick.
   */
  private int lastPosition = 0;
  /**
   * Highlighted effect row; as an int field it starts at 0, so an effect at position 0 shows the
   * circle until another is tapped.
   */
  private int curPosition;
  /**
   * Frame row whose selected icon is visible; it defaults to 0, the row labelled "Empty Frame".
   */
  private int mFrameCurPosition;

  /**
   * Raw list of mixed item classes; its order defines the positions stored in tags and selection
   * fields.
   */
  private List dataSet = new ArrayList();

  @Override
  public int getItemCount() {
    return dataSet.size();
  }


  /**
   * Checks run in this order and the first match wins, e.g. a ColorEffectOnLine yields TYPE_EFFECT
   * (101).
   */
  @Override
  public int getItemViewType(int position) {
    if (dataSet.get(position) instanceof ColorEffectOnLine) {
      return TYPE_EFFECT;
    }
    if (dataSet.get(position) instanceof PhotoFrame) {
      return TYPE_FRAME;
    }
    if (dataSet.get(position) instanceof ShareItem) {
      return TYPE_SHARE;
    }
    if (dataSet.get(position) instanceof ThumbnailItem) {
      return TYPE_COLOR_EFFECT;
    }
    return 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder == null) {
      return;
    }
    // Only the effect, frame and share types bind anything; other view types fall through the
    // switch.
    switch (getItemViewType(position)) {
      case TYPE_EFFECT:
        EffectViewHolder effectViewHolder = (EffectViewHolder) holder;
        ColorEffectOnLine item = (ColorEffectOnLine) (dataSet.get(position));
        // The else branch hides the title, so a recycled holder does not keep an earlier row's
        // title.
        if (!StringUtils.isEmpty(item.getTitle())) {
          effectViewHolder.title.setText(item.getTitle());
          effectViewHolder.title.setVisibility(View.VISIBLE);
        } else {
          effectViewHolder.title.setVisibility(View.GONE);
        }

        // The keyed tag holds the item for onClick's event, while the unkeyed tag set below holds
        // the position.
        effectViewHolder.itemView.setTag(R.id.thumbnail, item);

        // A nonzero default thumbnail is a bundled resource that loads with no spinner; otherwise
        // the path loads and the listener hides the progress bar on success or failure.
        if (item.getDefaultThumbnail() != 0) {
          effectViewHolder.progressBar.setVisibility(View.GONE);
          CacheUtil.newImageRequestBuilder(holder.itemView.getContext())
              .loadResource(item.getDefaultThumbnail())
              .into(effectViewHolder.thumbnail);
        } else {
          CacheUtil.newImageRequestBuilder(holder.itemView.getContext())
              .loadPath(item.getThumbnailId())
              .listener(new ImageListener<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource) {
                  effectViewHolder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Exception e) {
                  super.onLoadFailed(e);
                  effectViewHolder.progressBar.setVisibility(View.GONE);
                }
              })
              .into(effectViewHolder.thumbnail);
        }

        // Only the row at curPosition shows the circle; resource 0 clears the icon on recycled
        // rows.
        if (curPosition == position) {
          effectViewHolder.selectedIcon.setImageResource(R.drawable.ic_border_circle_full);
        } else {
          effectViewHolder.selectedIcon.setImageResource(0);
        }

        effectViewHolder.itemView.setTag(position);
        effectViewHolder.itemView.setOnClickListener(this);

        // The last row gets a 14 dp right margin and all others 0, so with 10 items only position
        // 9 is padded; resetting to 0 matters for recycled views.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) (holder.itemView
            .getLayoutParams());
        if (position == dataSet.size() - 1) {
          lp.rightMargin = DimenUtils.dpToPx(effectViewHolder.itemView.getContext(), 14);
        } else {
          lp.rightMargin = DimenUtils.dpToPx(effectViewHolder.itemView.getContext(), 0);
        }
        holder.itemView.setLayoutParams(lp);
        break;
      case TYPE_FRAME:
        FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
        PhotoFrame photoFrame = (PhotoFrame) dataSet.get(position);

        frameViewHolder.itemView.setTag(R.id.thumbnail, photoFrame);

        // Position 0 is labelled as the empty frame; every other frame hides the label.
        if (position == 0) {
          frameViewHolder.label.setText("Empty Frame");
          frameViewHolder.label.setVisibility(View.VISIBLE);
        } else {
          frameViewHolder.label.setVisibility(View.GONE);
        }

        // A resource thumbnail skips the spinner, and a nonempty path keeps it until the listener
        // fires; with neither, no image is requested and the progress bar keeps its current
        // visibility.
        if (photoFrame.defaultThumbnail != 0) {
          frameViewHolder.progressBar.setVisibility(View.GONE);
          // Both frame loads use cache mode 2, the default_frame placeholder and a 360 by 360
          // resize.
          CacheUtil.newImageRequestBuilder(frameViewHolder.itemView.getContext())
              .loadResource(photoFrame.defaultThumbnail)
              .cacheMode(2)
              .placeholder(R.drawable.default_frame)
              .resize(360, 360)
              .into(frameViewHolder.thumbnail);
        } else if (!StringUtils.isEmpty(photoFrame.thumbnail)) {
          CacheUtil.newImageRequestBuilder(frameViewHolder.itemView.getContext())
              .loadPath(photoFrame.thumbnail)
              .cacheMode(2)
              .placeholder(R.drawable.default_frame)
              .resize(360, 360)
              .listener(new ImageListener<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource) {
                  frameViewHolder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Exception e) {
                  super.onLoadFailed(e);
                  frameViewHolder.progressBar.setVisibility(View.GONE);
                }
              })
              .into(frameViewHolder.thumbnail);
        }

        holder.itemView.setOnClickListener(v -> {});

        // The selected icon shows only at mFrameCurPosition.
        frameViewHolder.selectedIcon
            .setVisibility(position == mFrameCurPosition ? View.VISIBLE : View.GONE);

        RecyclerView.LayoutParams flp = (RecyclerView.LayoutParams) (holder.itemView
            .getLayoutParams());
        if (position == dataSet.size() - 1) {
          flp.rightMargin = DimenUtils.dpToPx(frameViewHolder.itemView.getContext(), 14);
        } else {
          flp.rightMargin = DimenUtils.dpToPx(frameViewHolder.itemView.getContext(), 0);
        }
        holder.itemView.setLayoutParams(flp);

        // This listener replaces the empty lambda set above, so frame taps reach onClick.
        frameViewHolder.itemView.setTag(position);
        frameViewHolder.itemView.setOnClickListener(this);
        break;
      case TYPE_SHARE:
        ShareViewHolder shareViewHolder = (ShareViewHolder) holder;
        ShareItem shareItem = (ShareItem) dataSet.get(position);
        // These tags sit on the image rather than the row, so only taps on the image reach
        // onClick; the keyed drawBitmap tag carries the ShareItem.
        shareViewHolder.shareImage.setTag(position);
        shareViewHolder.shareImage.setTag(R.id.drawBitmap, shareItem);
        shareViewHolder.shareImage.setOnClickListener(this);
        shareViewHolder.shareImage.setImageResource(shareItem.shareAppImage);
        break;
    }
  }

  @Override
  public void onClick(View v) {
    // The unkeyed tag is the bound position; for share rows it comes from the image view, not the
    // row.
    int position = (int) v.getTag();
    switch (getItemViewType(position)) {
      case TYPE_EFFECT:
        ColorEffectOnLine colorEffectOnLine =
            (ColorEffectOnLine) dataSet.get(position);
        // The list redraws only when the selection moves, but the image id is incremented and the
        // event posted on every tap, including repeat taps on the selected effect.
        if (curPosition != position) {
          curPosition = position;
          notifyDataSetChanged();
        }
        colorEffectOnLine.incrementImageId();
        // The keyed tag holds the item bound to this row, which is the same object fetched from
        // dataSet above as long as the list has not changed since binding.
        EventBus.getDefault().post(new EffectChangedEvent((ColorEffectOnLine) v.getTag(R.id.thumbnail)));
        break;
      case TYPE_FRAME:
        // Frames redraw on every tap, even when already selected, then post the frame taken from
        // the keyed tag.
        mFrameCurPosition = position;
        notifyDataSetChanged();
        EventBus.getDefault().post(new FrameChangedEvent((PhotoFrame)v.getTag(R.id.thumbnail)));
        break;
      case TYPE_COLOR_EFFECT:
        // lastPosition changes and the list redraws only on a new position; no event is posted for
        // this type.
        if (lastPosition != position) {
          lastPosition = position;
          notifyDataSetChanged();
        }
        break;
      case TYPE_SHARE:
        // The share item comes from the keyed tag on the image, not from dataSet.
        ShareItem shareItem = (ShareItem) v.getTag(R.id.drawBitmap);
        EventBus.getDefault().post(new PhotoShareEvent(shareItem));
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Each type inflates its own layout with attachToRoot false, so the parent supplies layout
    // params without the view being added to it.
    switch (viewType) {
      case TYPE_EFFECT:
        return new EffectViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_ef, parent, false));
      case TYPE_FRAME:
        return new FrameViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false));
      case TYPE_COLOR_EFFECT:
        return new ThumbnailItemViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_green, parent, false));
      case TYPE_SHARE:
        return new ShareViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_share, parent, false));
    }
    return null;
  }

  /**
   * Replaces the list reference only; curPosition, mFrameCurPosition and lastPosition keep their
   * old indices.
   */
  public void setDataSet(List dataSet) {
    this.dataSet = dataSet;
  }

  private class ShareViewHolder extends RecyclerView.ViewHolder {

    ImageView shareImage;

    ShareViewHolder(View itemView) {
      super(itemView);
      shareImage = ViewUtils.findView(itemView, R.id.drawBitmap);
    }
  }

  /**
   * Row views for a frame; label is shown only at position 0.
   */
  private class FrameViewHolder extends RecyclerView.ViewHolder {

    RoundedImageView thumbnail;
    ProgressBar progressBar;
    ImageView selectedIcon;
    TextView label;

    FrameViewHolder(View itemView) {
      super(itemView);
      thumbnail = ViewUtils.findView(itemView, R.id.thumbnail);
      selectedIcon = ViewUtils.findView(itemView, R.id.img_selected_effect);
      progressBar = ViewUtils.findView(itemView, R.id.progressBar);
      label = ViewUtils.findView(itemView, R.id.label);
    }
  }

  /**
   * Uses the same view ids as the frame holder, with the label view serving as the effect title.
   */
  private class EffectViewHolder extends RecyclerView.ViewHolder {

    RoundedImageView thumbnail;
    ImageView selectedIcon;
    ProgressBar progressBar;
    TextView title;

    public EffectViewHolder(View itemView) {
      super(itemView);
      thumbnail = ViewUtils.findView(itemView, R.id.thumbnail);
      selectedIcon = ViewUtils.findView(itemView, R.id.img_selected_effect);
      progressBar = ViewUtils.findView(itemView, R.id.progressBar);
      title = ViewUtils.findView(itemView, R.id.label);
    }
  }

  /**
   * Declared static, so unlike the inner holders above it keeps no reference to the adapter.
   */
  private static class ThumbnailItemViewHolder extends RecyclerView.ViewHolder {

    ImageView icon;
    private RelativeLayout container;

    ThumbnailItemViewHolder(View itemView) {
      super(itemView);
      icon = ViewUtils.findView(itemView, R.id.icon);
      container = ViewUtils.findView(itemView, R.id.container);
    }
  }
}
