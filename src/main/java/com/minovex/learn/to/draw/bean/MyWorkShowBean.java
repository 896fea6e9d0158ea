/*
 * Base for list items whose beanType field holds one of three int kind constants.
 */
package com.minovex.learn.to.draw.bean;

public class MyWorkShowBean {
    public static final int LOCAL_WORK_BEAN = 20;
    public static final int TITLE_BEAN = 21;
    public static final int UPLOAD_WORK_BEAN = 22;

    /**
     * Unless a subclass sets it, this stays 0, which matches none of the three constants;
     * UploadWorkBean sets it to UPLOAD_WORK_BEAN.
     */
    public int beanType;
}
