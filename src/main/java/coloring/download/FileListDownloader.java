/*
 * Downloads a list of URLs to matching files strictly one at a time. It builds one FileDownloader
 * task per URL and path pair, starts the first, and lets each task's completion start the next. A
 * DownloadListener receives per-index progress, completion and error events. The task list is
 * returned so callers can pause it.
 */
package coloring.download;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import logging.Logger2;

public class FileListDownloader {

    /**
     * paths must hold at least as many entries as urls. Tasks are built at index i from urls[i]
     * and paths[i]. An empty urls array makes tasks.get(0) in downloadFrom throw.
     */
    public static List<BaseDownloadTask> download(String[] urls, File[] paths, final DownloadListener listener) {

        Logger2.i("FileListDownloader", "urls=" + Arrays.toString(urls));
        Logger2.i("FileListDownloader", "paths=" + Arrays.toString(paths));

        List<BaseDownloadTask> tasks = new LinkedList<>();
        for (int i = 0, length = urls.length; i < length; i++) {
            BaseDownloadTask task = FileDownloader.getImpl().create(urls[i])
                    .setPath(paths[i].getAbsolutePath());
            tasks.add(task);
        }

        downloadFrom(tasks, 0, urls.length, listener);

        return tasks;
    }

    private static void downloadFrom(final List<BaseDownloadTask> tasks, final int start, final int end, final DownloadListener listener) {
        // Each task gets its own listener that captures its index, so events report the position
        // of the file in the list.
        BaseDownloadTask task = tasks.get(start).setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                if (listener != null) {
                    // The count passed is end, the total number of URLs, so index end-1 marks the
                    // last file.
                    listener.onFileComplete(start, end);
                }

                // The chain stops after the last index. Otherwise the next task is set up and
                // started from this callback.
                if (start >= end - 1) {
                    return;
                }

                downloadFrom(tasks, start + 1, end, listener);

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (listener != null) {
                    listener.onError(start, e);
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (listener != null) {
                    listener.onProgress(start, soFarBytes, totalBytes);
                }
            }

        });

        try {
            // A task still running is reported as an error instead of being started again. Nothing
            // further is queued.
            if (task.isRunning() && listener != null) {
                listener.onError(start, new RuntimeException("Task already running"));
                return;
            }

            // reuse resets a task that has already been used so start can run it again.
            if (task.isUsing() && task.isRunning()) {
                task.reuse();
            }

            task.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(start, e);
            }
        }

    }

    public interface DownloadListener {
        void onFileComplete(int i, int count);

        void onError(int i, Throwable e);

        void onProgress(int i, int soFarBytes, int totalBytes);
    }
}
