/*
 * Callbacks for the leaderboard: its single page of data, or a load error.
 */
package contract;

import com.minovex.learn.to.draw.bean.ApiLeaderboardData;

public interface LeaderboardView extends BaseView {
    void setFirstPageData(ApiLeaderboardData data);

    void loadError();
}
