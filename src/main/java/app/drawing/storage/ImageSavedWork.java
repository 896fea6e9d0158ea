/*
 * Adds an image id string to SavedWork, with no other state or behaviour.
 */
package app.drawing.storage;

public class ImageSavedWork extends SavedWork {

    private String imageId;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
