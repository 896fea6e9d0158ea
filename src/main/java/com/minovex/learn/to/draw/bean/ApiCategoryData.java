/*
 * Holds one list tile's data parsed from the API, together with view state that the lists set on
 * it. The id, name and figure fields are inherited from ApiHomeCardBean. getItemType tells the
 * multi-type list which layout to use for the entry. Transient fields hold state built on the
 * client and are skipped by Java serialization, so a deserialized copy has figureLoaded false and
 * no saved work.
 */
package com.minovex.learn.to.draw.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import app.drawing.storage.SavedDrawScreenWork;

/**
 * One image tile of a category or lesson list. Item type 1 is an image; the feed ads use 2 and 3.
 */
public class ApiCategoryData extends ApiHomeCardBean implements MultiItemEntity, Serializable {
    /**
     * Public fields, read and written directly as well as through the accessors below.
     */
    public String dashImg;
    public boolean isHot;
    public boolean isNew;
    public boolean isLock;
    private String png;
    private String region;
    private String color;
    private String scenesImg;
    private int favorite_count;
    private boolean favorited;

    /**
     * Defaults to 1, so every parsed entry is an image until setItemType marks it as a feed ad
     * slot.
     */
    private int itemType = 1;
    private boolean haveAd;
    private int normalIndex;
    /**
     * Transient, so a deserialized copy starts with false and the figure counts as not yet loaded.
     */
    private transient boolean figureLoaded;
    /**
     * Transient, so it is null after deserialization until set again.
     */
    private transient SavedDrawScreenWork savedDrawScreenWork;
    /**
     * Set by the favorite and unlock events for the tile's animation; 0 when unchanged.
     */
    public transient int favoriteChangedType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public String getDashImg() {
        return dashImg;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    /**
     * Coloring mode needs the line art, the region map and the colors.
     */
    public boolean isHasColoringData() {
        // All three strings must be non-null and non-empty; for example, png "a.png" and color "c"
        // with region "" gives false.
        return png != null && !png.isEmpty() && region != null && !region.isEmpty()
                && color != null && !color.isEmpty();
    }

    public String getScenesImg() {
        return scenesImg;
    }

    public void setScenesImg(String scenesImg) {
        this.scenesImg = scenesImg;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    /**
     * MultiItemEntity uses this value to pick the row layout, so an entry's type must be set
     * before the list binds it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isHaveAd() {
        return haveAd;
    }

    public void setHaveAd(boolean haveAd) {
        this.haveAd = haveAd;
    }

    public int getNormalIndex() {
        return normalIndex;
    }

    public void setNormalIndex(int normalIndex) {
        this.normalIndex = normalIndex;
    }

    public boolean isFigureLoaded() {
        return figureLoaded;
    }

    public void setFigureLoaded(boolean figureLoaded) {
        this.figureLoaded = figureLoaded;
    }

    public SavedDrawScreenWork getSavedDrawScreenWork() {
        return savedDrawScreenWork;
    }

    public void setSavedDrawScreenWork(SavedDrawScreenWork savedDrawScreenWork) {
        this.savedDrawScreenWork = savedDrawScreenWork;
    }

    @Override
    public String toString() {
        // Leaves out the coloring, scene, favorite and ad fields.
        return "ApiCategoryData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", figure='" + figure + '\'' +
                ", isHot=" + isHot +
                ", isNew=" + isNew +
                ", isLock=" + isLock +
                ", itemType=" + itemType +
                '}';
    }
}
