package layer;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.KeyPathElement;

import java.util.ArrayList;
import java.util.List;

import content.LayerContent;

/**
 * A shape layer: its contents are the shape groups (and shapes) at its top level.
 */
public class GroupLayer extends AnimationLayer {

    GroupLayer(LottieAnimationView view, String name) {
        super(view, name);
    }

    /**
     * The top-level contents in file order.
     */
    public List<LayerContent> getContents() {
        List<LayerContent> contents = new ArrayList<>();
        for (KeyPath path : view.resolveKeyPath(new KeyPath(getName(), "*"))) {
            KeyPathElement element = path.getResolvedElement();
            if (element instanceof Content) {
                contents.add(new LayerContent((Content) element));
            }
        }
        return contents;
    }
}
