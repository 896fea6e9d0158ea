/*
 * Carries settings for checking installed apps: a list of package names, an image and its name, a
 * show count, a check version and one target package name. The accessors for the last two fields
 * go by other names: getTargetAppUrl and setTargetAppUrl read and write targetAppPackageName, and
 * getmImageName and setmImageName read and write imageName.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckAppBean implements Serializable{
    /**
     * Holds package name strings; null until setAppPackageNames is called, and returned as the
     * same list reference.
     */
    private ArrayList<String> appPackageNames;
    private String image;
    private int showTimes;
    private int appCheckVersion;
    private String targetAppPackageName;
    private String imageName;
    public ArrayList<String> getAppPackageNames() {
        return appPackageNames;
    }

    public String getImage() {
        return image;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public int getAppCheckVersion() {
        return appCheckVersion;
    }

    public void setAppCheckVersion(int appCheckVersion) {
        this.appCheckVersion = appCheckVersion;
    }

    public String getTargetAppUrl() {
        return targetAppPackageName;
    }

    public String getmImageName() {
        return imageName;
    }

    public void setAppPackageNames(ArrayList<String> appPackageNames) {
        this.appPackageNames = appPackageNames;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setTargetAppUrl(String targetAppPackageName) {
        this.targetAppPackageName = targetAppPackageName;
    }

    public void setmImageName(String mImageName) {
        this.imageName = mImageName;
    }

    /**
     * Prints targetAppPackageName under the label mTargetDes and leaves imageName out.
     */
    @Override
    public String toString() {
        return "CheckAppBean{" +
                "appPackageNames=" + appPackageNames +
                ", image='" + image + '\'' +
                ", showTimes=" + showTimes +
                ", appCheckVersion=" + appCheckVersion +
                ", mTargetDes='" + targetAppPackageName + '\'' +
                '}';
    }
}
