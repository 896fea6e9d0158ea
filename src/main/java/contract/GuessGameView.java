/*
 * Callbacks for the guessing game: the image config or its failure, and the AI's guess results.
 */
package contract;

import com.minovex.learn.to.draw.bean.AIGuessDrawingData;
import com.minovex.learn.to.draw.bean.ApiImageData;

public interface GuessGameView extends BaseView {
    void drawingConfigSuccess(ApiImageData data);

    void loadConfigFailed();

    void returnAiGuessResults(AIGuessDrawingData result);
}
