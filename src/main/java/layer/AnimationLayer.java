package layer;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.KeyPathElement;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.ShapeLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A top layer of the animation a LottieAnimationView plays. Shape layers come as GroupLayer.
 */
public class AnimationLayer {
    protected final LottieAnimationView view;
    private final String name;

    AnimationLayer(LottieAnimationView view, String name) {
        this.view = view;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The top layers of the view's composition in file order; empty before a composition is set.
     */
    public static List<AnimationLayer> getLayers(LottieAnimationView view) {
        List<AnimationLayer> layers = new ArrayList<>();
        for (KeyPath path : view.resolveKeyPath(new KeyPath("*"))) {
            KeyPathElement element = path.getResolvedElement();
            if (element instanceof ShapeLayer) {
                layers.add(new GroupLayer(view, ((ShapeLayer) element).getName()));
            } else if (element instanceof BaseLayer) {
                layers.add(new AnimationLayer(view, ((BaseLayer) element).getName()));
            }
        }
        return layers;
    }
}
