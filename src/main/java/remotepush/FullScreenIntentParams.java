package remotepush;

/**
 * What one push notification shows: its push id, title and text, and the extension JSON the app
 * opens with.
 */
public class FullScreenIntentParams {

    private String pushId;
    private String title;
    private String content;
    private String extension;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
