/*
 * Lazily created singleton that splits saved works into pages of six. refresh deletes saved works
 * whose image is missing from the draw folder, reloads the list, and stores pageCount and
 * lastPageSize. getPageInfo returns those figures, or a default of one empty page before the first
 * refresh.
 */
package app.jalverix;

import app.drawing.storage.SavedGameWork;
import app.storage.SavedGameManager;
import app.util2.CollectionUtils;

import java.util.List;

public class PageIndexer {
    private static PageIndexer instance;
    private PageInfo info;

    private PageIndexer() {
    }

    public static PageIndexer getInstance() {
        if (instance == null) {
            instance = new PageIndexer();
        }
        return instance;
    }

    private void computePages() {
        info = new PageInfo();
        List<SavedGameWork> gameWorks = SavedGameManager.getInstance().loadAll();
        if (CollectionUtils.isEmpty(gameWorks)) {
            info.pageCount = 1;
            info.lastPageSize = 0;
            return;
        }
        // drop saved works whose image no longer exists
        for (SavedGameWork work : gameWorks) {
            if (!SavedGameManager.getInstance().existsInDrawFolder(work.getImagePath())) {
                SavedGameManager.getInstance().deleteGame(work);
            }
        }
        // Loaded again so the counts reflect the deletions just made.
        List<SavedGameWork> newList = SavedGameManager.getInstance().loadAll();
        if (CollectionUtils.isEmpty(newList)) {
            info.pageCount = 1;
            info.lastPageSize = 0;
            return;
        }
        // The count is one more than the number of full pages: seven works give 2 pages with 1 on
        // the last, and six works give 2 pages with 0 on the last.
        info.pageCount = 1 + newList.size() / 6;
        info.lastPageSize = newList.size() % 6;
    }


    public PageInfo getPageInfo() {
        return info == null ? new PageInfo() : info;
    }

    public void refresh() {
        computePages();
    }

    public static class PageInfo {
        public int pageCount = 1;
        public int lastPageSize;
    }

}
