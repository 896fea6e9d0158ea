/*
 * Feeds palette color items to a RecyclerView and tracks which of them are still shown. setData
 * fills mData. In painted mode it also strips items whose count equals type, records their
 * original indices in mRemovedPositions and keeps the original indices of the rest in
 * mDisplayPositions, so adapter row i stands for original index mDisplayPositions.get(i).
 * onBindViewHolder binds each ColorSelectionHolder and starts a one-shot animation chosen by the
 * item's locked, premium or visible flag. When a completion animation ends, onCompleteAnimEnd
 * either removes the row and updates both position lists, or rebinds everything.
 */
package com.minovex.learn.to.draw.coloring.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;

import app.util.FontCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.badge.BadgeDrawable;
import app.badge.CheckPathFactory;
import logging.Logger2;

public class ColorSelectionAdapter extends RecyclerView.Adapter<ColorSelectionHolder> {

    /**
     * Rows shown by the adapter. In painted mode this is the caller's own list, and setData and
     * onCompleteAnimEnd remove completed items from it in place.
     */
    private List<ColorItem> mData;
    /**
     * Set from setData's isPainted. It chooses between removing a completed row after the
     * scale-out animation and keeping it with a full rebind.
     */
    private boolean shouldRemoveItemWhenComplete;

    // store removed position to keep real display items.
    private List<Integer> mRemovedPositions;
    private OnColorClickListener mListener;
    private ItemRemovalListener mItemRemovalListener;
    /**
     * One badge configuration, built from resources in the constructor and handed to every holder
     * that onCreateViewHolder creates.
     */
    private final BadgeDrawable.BadgeConfig param;

    /**
     * Kept so the click handler can read the LinearLayoutManager's visible range and scroll the
     * list.
     */
    private RecyclerView recyclerView;

    public ColorSelectionAdapter(Context context, RecyclerView recyclerView) {
        Resources res = context.getResources();

        param = new BadgeDrawable.BadgeConfig();
        param.iconPadding = res.getDimensionPixelSize(R.dimen.small_padding);
        param.borderWidth = res.getDimensionPixelSize(R.dimen.palette_border_width);
        param.radius = res.getDimensionPixelSize(R.dimen.palette_radius);
        param.textSize = res.getDimensionPixelSize(R.dimen.palette_text_size);
        param.padding = 0;
        param.borderColor = res.getColor(R.color.palette_border);
        param.innerRadius = res.getColor(android.R.color.white);
        param.outerRadius = res.getColor(R.color.palette_outer_ring);
        // The check icon path is built from the same radius and padding as the badge, so it fits
        // inside it.
        param.checkPath = CheckPathFactory.buildCheckPath(param.radius, param.iconPadding);
        param.typeface = FontCache.getPassionOneTypeface();

        this.recyclerView  = recyclerView;
    }

    public static interface ItemRemovalListener {

    }

    /**
     * Called from the completion animation's end callback. In removal mode the item must still be
     * in mData, because its row is found with indexOf.
     */
    private void onCompleteAnimEnd(ColorItem item, int position) {
        // update UI in item Anim End
        if (shouldRemoveItemWhenComplete) {
            // use data index may not equal to bind position, since they are sometimes out of dataset.
            int removedPosition = mData.indexOf(item);
            // mData and mDisplayPositions drop the same entries, so one index maps a row to its
            // original index. With display positions [0,2,3], row 1 gives realPosition 2. This is
            // read before onItemRemoved edits the list.
            int realPosition = mDisplayPositions.get(removedPosition);
            mData.remove(item);
            notifyItemRemoved(removedPosition);
            onItemRemoved(realPosition);

        } else {
            // Keep mode: the item stays, and a full rebind lets bindData draw its completed state.
            notifyDataSetChanged();
        }
    }

    private void setAllUnSelect(){
        if(mData!=null){
            for(ColorItem item:mData){
                item.selected = false;
            }
        }
    }

    public List<ColorItem> getData() {
        return mData;
    }

    /**
     * Number of rows still shown, which equals the mData size. It is 0 before any data or after
     * null data.
     */
    public int getDisplayCount() {
        if (mDisplayPositions == null) {
            return 0;
        }
        return mDisplayPositions.size();
    }

    /**
     * Maps an original index to its adapter row by subtracting the removed indices below it. The
     * early break relies on mRemovedPositions being ascending, and setData must have been given
     * non-null data first. Example: with removed [1], real 3 gives 2, and real 1 gives -2 because
     * that item is gone.
     */
    public int getDisplayPosition(int realPosition) {
        List<Integer> removedPositions = mRemovedPositions;
        int skipDisplayItems = 0;
        for (int pos : removedPositions) {
            if (pos < realPosition) {
                ++skipDisplayItems;
            } else if (pos == realPosition) {
                return -2;
            } else {
                break;
            }
        }
        return realPosition - skipDisplayItems;
    }

    /**
     * Returns the original index of the first shown row, or -1 when nothing is shown.
     */
    public int getFirstDisplayItemPosition() {
        if (mDisplayPositions == null || mDisplayPositions.size() == 0) {
            return -1;
        }
        return mDisplayPositions.get(0);
    }

    /**
     * Takes an adapter row, not an original index.
     */
    public ColorItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        // check data empty
        if (mData == null) {
            return 0;
        }

        return mData.size();
    }

    /**
     * Returns an index into mDisplayPositions, not an original index. It is the first entry whose
     * original index is greater than pos, or the last entry when none is. Example: with [0,2,3],
     * pos 0 gives 1 and pos 3 gives 2.
     */
    public int getNextDisplayItemPosition(int pos) {
        if (mDisplayPositions == null || mDisplayPositions.size() == 0) {
            return -1;
        }
        for (int i = 0; i < mDisplayPositions.size(); ++i) {
            if (mDisplayPositions.get(i) > pos) {
                return i;
            }
        }
        return mDisplayPositions.size() - 1;
    }

    /**
     * Mirror of the method above: the last entry below pos, falling back to 0. Example: with
     * [0,2,3], pos 3 gives 1 and pos 0 gives 0.
     */
    public int getPreDisplayItemPosition(int pos) {
        if (mDisplayPositions == null || mDisplayPositions.size() == 0) {
            return -1;
        }
        for (int i = mDisplayPositions.size() - 1; i >= 0; --i) {
            if (mDisplayPositions.get(i) < pos) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Shown plus removed items. Each removal moves an index from one list to the other, so the sum
     * stays the size of the list first given to setData.
     */
    public int getRealCount() {
        if (mData == null) {
            return 0;
        }
        return mRemovedPositions.size() + mDisplayPositions.size();
    }

    /**
     * Looks up displayPosition among the original indices in mDisplayPositions and returns where
     * it sits there, counting smaller entries until a match. Example: with [0,2,3], 2 gives 1; 1
     * meets 2 first and gives -2; a value above every entry gives the list size.
     */
    public int getRealPosition(int displayPosition) {
        List<Integer> displayPositions = mDisplayPositions;
        int skipRealPositions = 0;
        for (int pos : displayPositions) {
            if (pos < displayPosition) {
                ++skipRealPositions;
            } else if (pos == displayPosition) {
                break;
            } else {
                return -2;
            }
        }
        return skipRealPositions;
    }

    protected void onItemRemoved(int position) {
        // insert removed position into removedPositions with increase order.
        List<Integer> removedPositions = mRemovedPositions;
        // Defaults to appending when no entry is larger. Example: [1,4] with 3 inserts at index 1,
        // giving [1,3,4].
        int insertAt = removedPositions.size();
        for (int i = 0; i < insertAt; ++i) {
            int pos = removedPositions.get(i);
            if (pos > position) {
                insertAt = i;
                break;
            }
        }
        removedPositions.add(insertAt, position);

        // remove displayPosition in displayPositions
        mDisplayPositions.remove((Integer)position);
    }

    /**
     * Original index of each shown row, ascending and parallel to mData; null whenever mData is
     * null.
     */
    private List<Integer> mDisplayPositions;

    /**
     * Replaces the data and resets both position lists, without notifying the RecyclerView.
     * Example: four items with item 1 complete and isPainted true leave mData with three items,
     * removed [1] and display [0,2,3].
     */
    public void setData(List<ColorItem> data, boolean isPainted) {
        mData = data;
        this.shouldRemoveItemWhenComplete = isPainted;
        if (mData == null) {
            mRemovedPositions = null;
            mDisplayPositions = null;
        } else {
            mRemovedPositions = new ArrayList<>();
            mDisplayPositions = new ArrayList<>();
            for (int i = 0; i < mData.size(); ++i) {
                // Starts with every original index shown; painted mode then removes the completed
                // ones.
                mDisplayPositions.add(i);
            }
            if (isPainted) {
                Iterator<ColorItem> dataIterator = mData.iterator();
                int position = 0;
                while (dataIterator.hasNext()) {
                    ColorItem item = dataIterator.next();
                    // drop colors that are already completed
                    if (item.count == item.type) {
                        dataIterator.remove();
                        // position advances for every visited item, removed or not, so these are
                        // original indices and the list grows in ascending order.
                        mRemovedPositions.add(position);
                        // remove displayPosition in displayPositions
                        mDisplayPositions.remove((Integer)position);
                    }
                    position++;
                }
            }

        }
    }

    public void setItemRemovalListener(ItemRemovalListener listener) {
    }

    public void setOnColorClickListener(OnColorClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ColorSelectionHolder holder, final int position) {
        // position is the row at bind time; the click handler reads the current row instead.
        final ColorItem item = mData.get(position);
        final ColorSelectionHolder h = holder;

        holder.bindData(item, (item1, itemHolder) -> {
            // Read at click time because rows shift after removals. It is -1 (NO_POSITION) when
            // the holder is no longer bound, and the check below skips that case.
            int pos = h.getAdapterPosition();
            Logger2.debug("pos is: "+pos + " and position is: "+ position);
            if (mListener != null && pos >= 0) {
                mListener.onColorClick(pos, item1);
            }

            if(recyclerView!= null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int moveDistance = App.getContext().getResources().getDimensionPixelSize(R.dimen.palette_step_move_distance);
                // Uses the first and last visible rows, which include partly visible ones.
                // Clicking either edge row scrolls horizontally by palette_step_move_distance
                // toward it.
                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if(pos == lastCompletelyVisibleItemPosition){
                    recyclerView.smoothScrollBy(moveDistance,0);
                } else if(pos == firstCompletelyVisibleItemPosition){
                    recyclerView.smoothScrollBy(-moveDistance,0);
                }
            }
        });
        // locked and premium act as one-shot triggers. They are cleared before the animation so
        // that the rebind that follows does not start it again.
        if (item.locked) {
            item.locked = false;
            item.premium = false;
            // Uses the scale-out variant when completed rows are removed, and the ring-fill
            // variant otherwise.
            holder.animateComplete(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The holder is kept out of recycling while it animates and released on end or
                    // cancel.
                    holder.setIsRecyclable(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The captured item, not position, is used to find the row.
                    onCompleteAnimEnd(item, position);
                    holder.setIsRecyclable(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    holder.setIsRecyclable(true);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }, shouldRemoveItemWhenComplete);
        } else if(item.premium) {
            // update UI after data set changed
            item.premium = false;
            // Fills the ring from (count-1)/type to count/type; for example, 2 of 5 goes from 0.2
            // to 0.4.
            holder.animateIncrease(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    holder.setIsRecyclable(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    holder.setIsRecyclable(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    holder.setIsRecyclable(true);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        else if (item.visible) {
            item.visible = false;
            // First display of the item: fills from 0 to its current fraction over 500 ms, so
            // count 3 of type 4 ends at 0.75.
            holder.animateIncrease(500, 0, item.count / (float)item.type, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    holder.setIsRecyclable(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    holder.setIsRecyclable(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    holder.setIsRecyclable(true);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }
    }

    @NonNull
    @Override
    public ColorSelectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder shares the one param configuration.
        return ColorSelectionHolder.create(parent.getContext(), param);
    }

    @Override
    public void onViewRecycled(@NonNull ColorSelectionHolder holder) {
        super.onViewRecycled(holder);
        // Stops the holder's animations and detaches their listeners before it is reused.
        holder.onRecycle();
    }
}
