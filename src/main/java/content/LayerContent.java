package content;

import com.airbnb.lottie.animation.content.Content;

/**
 * One content of a shape layer (a shape group, a stroke, a fill...), as the running animation
 * holds it.
 */
public class LayerContent {
    private final Content content;

    public LayerContent(Content content) {
        this.content = content;
    }

    public String getName() {
        return content.getName();
    }
}
