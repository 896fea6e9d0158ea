/*
 * Feeds a sticky-header grid with saved works grouped into sections, each section showing an
 * optional date header above its works. In edit mode each cell shows a checkbox and a select icon,
 * and a tap toggles the work's select flag. Outside edit mode a tap opens a drawing, coloring or
 * full-screen screen chosen by the work's type. The select flags live on the SavedWork objects
 * themselves and are read by getSelectImgPaths, getSelectImgPathsUri, deleteSelectImg and
 * resetSelectState. When a work is opened from a cell, its path is remembered so the next bind of
 * that path reloads its images without the memory cache.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.bean.MyWork;
import com.minovex.learn.to.draw.bean.Section;
import com.minovex.learn.to.draw.coloring.ColoringActivity;
import com.minovex.learn.to.draw.home.view.DrawingActivity;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;

import app.drawing.storage.ImageSavedWork;
import app.drawing.storage.SavedWork;

import app.storage.OnScreenWorkManager;
import app.storage.SavedWorkManager;

import app.util.FileUtils;
import app.util.IntentRouter;
import app.util.TextEmptyCheck;

import app.image.CacheUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.util2.CollectionUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

public class SampleAdapter extends StickyHeaderGridAdapter {

    /**
     * Section index is the header index, and each section's savedWorks list supplies that
     * section's items; setSections replaces the whole list.
     */
    private ArrayList<Section> sections = new ArrayList<>();

    /**
     * Path of the work last opened from a cell. The first bind whose work has this path loads
     * without the memory cache and then clears it, so the reload happens once.
     */
    private String mRefreshImagePath;

    private int mItemWidth;
    /**
     * Applied to each cell's layout height when its view holder is created, so setItemSize must
     * run before the grid creates cells; holders made earlier keep the old height.
     */
    private int mItemHeight;


    /**
     * Controls checkbox and icon visibility in every cell and whether a tap selects or opens the
     * work.
     */
    private boolean mEditStat = false;


    /**
     * Every cell's visibility depends on the flag, so all sections are redrawn.
     */
    public void showEdit(boolean value) {
        mEditStat = value;
        notifyAllSectionsDataSetChanged();
    }

    public void setItemSize(int w, int h) {
        mItemWidth = w;
        mItemHeight = h;
    }


    /**
     * Clears the select flag on every selected work and leaves edit mode; with nothing selected it
     * still leaves edit mode.
     */
    public void resetSelectState(){
        ArrayList<SavedWork> files =  getSelectImgPaths();

        if (CollectionUtils.isEmpty(files)){
            showEdit(false);
            return;
        }

        for (SavedWork work : files){
            work.setSelect(false);

            showEdit(false);
        }

    }


    /**
     * Uses explicit iterators so works, and sections left empty, can be removed during the walk.
     * Each selected work leaves the list first, then its stored files are deleted through the
     * manager that matches its type.
     */
    public void deleteSelectImg() {
        Iterator<Section> iterator = sections.iterator();
        while (iterator.hasNext()) {
            Section section = iterator.next();
            ArrayList<SavedWork> savedWorks = section.savedWorks;
            Iterator<SavedWork> savedWorkIterator = savedWorks.iterator();
            while (savedWorkIterator.hasNext()) {
                SavedWork savedWork = savedWorkIterator.next();
                if (savedWork.isSelect()) {
                    savedWorkIterator.remove();
                    if (savedWork instanceof MyWork) {
                        // A MyWork is deleted by image id, path and color path, so both its line
                        // and color layers go.
                        OnScreenWorkManager.getInstance().deleteFiles(((MyWork) savedWork).getImageId(),savedWork.getPath(),((MyWork) savedWork).getColorPath());
                    } else if (savedWork instanceof ImageSavedWork) {
                        OnScreenWorkManager.getInstance().deleteWork(((ImageSavedWork) savedWork).getImageId(), savedWork.getPath());
                    } else {
                        SavedWorkManager.getInstance().deleteWork(savedWork);
                    }
                }
            }
            // A section with no works left is dropped so no header remains without items.
            if (CollectionUtils.isEmpty(savedWorks)) {
                iterator.remove();
            }
        }
        // One refresh after all removals instead of one per work.
        notifyAllSectionsDataSetChanged();
    }


    public boolean ismEditStat() {
        return mEditStat;
    }

    /**
     * Returns a new list in section order, then item order; it is empty when nothing is selected,
     * and sections with an empty list are skipped.
     */
    public ArrayList<SavedWork> getSelectImgPaths() {
        ArrayList<SavedWork> selectImgList = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            ArrayList<SavedWork> savedWorks = section.savedWorks;
            if (!CollectionUtils.isEmpty(savedWorks)) {
                for (SavedWork work : savedWorks) {
                    if (work.isSelect()) {
                        selectImgList.add(work);
                    }
                }
            }
        }

        return selectImgList;
    }

    /**
     * Builds one share Uri per selected work, in the same order as getSelectImgPaths.
     */
    public ArrayList<Uri> getSelectImgPathsUri() {
        ArrayList<Uri> selectImgPaths = new ArrayList<>();

        for (int i = 0; i < sections.size(); i++) {
            Section SavedWork = sections.get(i);
            ArrayList<SavedWork> savedWorks = SavedWork.savedWorks;
            if (!CollectionUtils.isEmpty(savedWorks)) {
                for (int j = 0; j < savedWorks.size(); j++) {
                    SavedWork work = savedWorks.get(j);
                    if (work.isSelect()) {


                        if (work instanceof MyWork) {//compound picture
                            // A MyWork is shared as one file built from its path and color path.
                            // The cache name uses the number of works already added, so each
                            // shared file gets its own name.
                            File newFile = FileUtils.createNamedShareCache(App.getContext(),work.getPath(),((MyWork)work).getColorPath(),"shareCache"+selectImgPaths.size());
                            // Example: a plain work followed by a MyWork gives the MyWork file the
                            // name shareCache1, since one Uri was already in the list.
                            selectImgPaths.add(IntentRouter.getFileUri(App.getContext(), newFile));
                        } else {
                            // Other works are shared from their stored file directly, with no
                            // copy.
                            File file = new File(work.getPath());
                            Uri uri = IntentRouter.getFileUri(App.getContext(), file);
                            selectImgPaths.add(uri);
                        }
                    }
                }
            }
        }

        return selectImgPaths;
    }

    public SampleAdapter() {
        super();
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // The count is that section's list size, so every section needs a non-null savedWorks
        // list.
        return sections.get(section).savedWorks.size();
    }


    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v;
        // One date layout is used for every header type.
        v = layoutInflater.inflate(R.layout.layout_sample_date, parent, false);
        DateHeaderViewHolder dateHeaderViewHolder = new DateHeaderViewHolder(v);
        return dateHeaderViewHolder;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int rowType) {
        // your ItemViewHolder should extend StickyHeaderGridAdapter.ItemViewHolder
        SampleAdapter.WorkItemViewHolder workItemViewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v;
        // One cell layout is used for every row type.
        v = layoutInflater.inflate(R.layout.draft_item_layout, parent, false);
        workItemViewHolder = new SampleAdapter.WorkItemViewHolder(v);
        return workItemViewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int section) {
        // your HeaderViewHolder should extend StickyHeaderGridAdapter.HeaderViewHolder
        DateHeaderViewHolder mHolder = ((DateHeaderViewHolder) viewHolder);

        Section date = sections.get(section);

        // Visibility is set in both branches because holders are reused; a section without a date
        // shows no header text.
        if (StringUtils.isEmpty(date.date)) {
            mHolder.dateView.setVisibility(View.GONE);
        } else {
            mHolder.dateView.setVisibility(View.VISIBLE);
            mHolder.dateView.setText(date.date);
        }


    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int section, int offset) {
        final SampleAdapter.WorkItemViewHolder workItemViewHolder = ((SampleAdapter.WorkItemViewHolder) holder);
        Section Section = sections.get(section);
        ArrayList<SavedWork> savedWorks = Section.savedWorks;
        SavedWork sampleItem = savedWorks.get(offset);

        // Checkbox state, icon and visibility are restored on every bind because a recycled holder
        // still carries the previous work's state.
        workItemViewHolder.checkBox.setChecked(sampleItem.isSelect());
        workItemViewHolder.selectIcon.setImageResource(sampleItem.isSelect() ? R.drawable.picture_ic_orange_selected : R.drawable.create_ic_unselect);
        workItemViewHolder.checkBox.setVisibility(mEditStat ? View.VISIBLE : View.GONE);
        workItemViewHolder.selectIcon.setVisibility(mEditStat ? View.VISIBLE : View.GONE);
        // Normal cached loading, unless this work is the one just opened from this grid.
        if (StringUtils.isEmpty(mRefreshImagePath) || !mRefreshImagePath.equals(sampleItem.getPath())) {
            CacheUtil.newImageRequestBuilder(workItemViewHolder.image.getContext())
                    .load(sampleItem.getPath())
                    .setCacheMode(4)
                    .into(workItemViewHolder.image);

            if (sampleItem instanceof MyWork){
                MyWork myWork = (MyWork) sampleItem;
                if (!TextEmptyCheck.isBlank(myWork.getColorPath())){
                    CacheUtil.newImageRequestBuilder(workItemViewHolder.image.getContext())
                            .load(myWork.getColorPath())
                            .setCacheMode(4)
                            .into(workItemViewHolder.colorImage);
                } else {
                    // Clears the color layer so a recycled cell does not show the previous work's
                    // color image.
                    workItemViewHolder.colorImage.setImageResource(0);
                }
            } else {
                workItemViewHolder.colorImage.setImageResource(0);
            }


        } else {
            // the image was just edited, so bypass the memory cache
            CacheUtil.newImageRequestBuilder(workItemViewHolder.image.getContext())
                    .load(sampleItem.getPath())
                    .skipMemoryCache(true)
                    .setCacheMode(4)
                    .into(workItemViewHolder.image);

            if (sampleItem instanceof MyWork){
                MyWork myWork = (MyWork) sampleItem;
                if (!TextEmptyCheck.isBlank(myWork.getColorPath())){
                    CacheUtil.newImageRequestBuilder(workItemViewHolder.image.getContext())
                            .load(myWork.getColorPath())
                            .skipMemoryCache(true)
                            .setCacheMode(4)
                            .into(workItemViewHolder.colorImage);
                } else {
                    workItemViewHolder.colorImage.setImageResource(0);
                }
            } else {
                workItemViewHolder.colorImage.setImageResource(0);
            }
            // Cleared after one use, so later binds go back to cached loading.
            mRefreshImagePath = null;
        }


        workItemViewHolder.checkBox.setOnClickListener((View v) -> {
            // The click has already toggled the checkbox, so its new checked state becomes the
            // work's select flag.
            sampleItem.setSelect(((CheckBox) v).isChecked());
            workItemViewHolder.selectIcon.setImageResource(sampleItem.isSelect() ? R.drawable.picture_ic_orange_selected : R.drawable.create_ic_unselect);

        });

        workItemViewHolder.itemView.setOnClickListener(v -> {
            // In edit mode a tap on the cell flips the checkbox and the flag together, matching a
            // direct checkbox tap.
            if (mEditStat) {
                boolean current = workItemViewHolder.checkBox.isChecked();

                workItemViewHolder.checkBox.setChecked(!current);

                sampleItem.setSelect(!current);
                workItemViewHolder.selectIcon.setImageResource(sampleItem.isSelect() ? R.drawable.picture_ic_orange_selected : R.drawable.create_ic_unselect);

            } else {
                if (sampleItem instanceof MyWork) {
                    MyWork work = (MyWork) sampleItem;
                    // A MyWork with an image id opens the drawing screen; one without an id falls
                    // through to the checks below.
                    if (!StringUtils.isEmpty(work.getImageId())){
                        DrawingActivity.open(workItemViewHolder.itemView.getContext(), work.getImageId(), work.getPath(),work.getStep(), false, work.getColorPath(), "work");
                        // Remembered so the cell reloads this work's images when the grid binds it
                        // again.
                        mRefreshImagePath = sampleItem.getPath();
                        return;
                    }
                }
                if (sampleItem instanceof ImageSavedWork){
                    mRefreshImagePath = sampleItem.getPath();
                    ColoringActivity.start(workItemViewHolder.itemView.getContext(), ((ImageSavedWork) sampleItem).getImageId(), "work",false);
                }else {
                    // The offset passed is the position within the section, not across the whole
                    // grid.
                    FullScreenActivity.openImageEditActivity(workItemViewHolder.itemView.getContext(), sampleItem.getPath(), offset);
                }
            }


        });

    }

    public void setSections(ArrayList<Section> sectionParams) {
        // Stores the caller's list itself, so later changes to that list show up here.
        sections = sectionParams;
        notifyAllSectionsDataSetChanged();
    }

    private class WorkItemViewHolder extends StickyHeaderGridAdapter.ItemViewHolder {
        private ImageView image;
        private ImageView colorImage;
        private CheckBox checkBox;
        private ImageView selectIcon;
        private TextView titleView;

        WorkItemViewHolder(View itemView) {
            super(itemView);
            // Cell height comes from setItemSize at creation time and is not changed on later
            // binds.
            itemView.getLayoutParams().height = mItemHeight;

            image = ViewUtils.findView(itemView, R.id.draft_item_img);
            colorImage = ViewUtils.findView(itemView, R.id.draft_item_color_img);
            checkBox = ViewUtils.findView(itemView, R.id.draft_item_checkbox);
            selectIcon = ViewUtils.findView(itemView, R.id.drawing_mode_work_item_select_icon);
            titleView = ViewUtils.findView(itemView, R.id.draft_item_text_time);

        }
    }

    private class DateHeaderViewHolder extends StickyHeaderGridAdapter.HeaderViewHolder {
        TextView dateView;

        DateHeaderViewHolder(View itemView) {
            super(itemView);
            // Header holder keeping the single date text view.
            dateView = itemView.findViewById(R.id.header_text);

        }
    }


}
