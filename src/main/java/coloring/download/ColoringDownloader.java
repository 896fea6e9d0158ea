/*
 * Fetches the two image files a coloring page needs, the preview PNG and the region file. It first
 * loads the page's data from local storage on a background task. start cancels any earlier run,
 * then the loader result goes to downloadFiles. That method skips files FileDownloader reports as
 * finished and fetches the rest one after another through FileListDownloader. The listener, the
 * optional progress bar and the loading, callback, tasks and detailTask fields are shared between
 * the current run and cancel.
 */
package coloring.download;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.minovex.learn.to.draw.coloring.data.Coloring;
import com.minovex.learn.to.draw.coloring.data.ColoringData;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;

import app.coloring.ColoringFiles;
import app.coloring.ColoringStore;
import converter.ColoringConverter;
import logging.Logger2;

public class ColoringDownloader {
    private ProgressBar progressBar;
    private ColoringDownloadListener listener;
    private boolean loading;
    private List<BaseDownloadTask> tasks;
    private DownloadCallback callback;
    private LocalColoringLoader detailTask;

    /**
     * Overall percent across count files, where i files are done and the current one is
     * progressInFile (0..1) through. For count=2, i=1 and 0.5 it gives (1+0.5)/2=0.75, which is
     * 75. Values above 1 are clamped to 100.
     */
    private int computePercent(int count,int i,float progressInFile){
        float progress = (i + progressInFile) / count;
        progress = progress > 1 ? 1: progress;
        return (int) (progress * 100);
    }


    @SuppressLint("StaticFieldLeak")
    private void queryDetail(String imgId){

        detailTask = new LocalColoringLoader(){
            @Override
            protected void onPostExecute(Coloring coloring) {
                // A complete coloring goes straight to download, which may still find both files
                // cached. An incomplete one has its stored data removed first. A missing one is
                // reported as an error with a null coloring.
                if(coloring != null && ColoringConverter.INSTANCE.isComplete(coloring)){
                    downloadFiles(coloring);
                }else if(coloring != null){
                    ColoringStore.deleteAll(coloring.getId());
                    downloadFiles(coloring);
                }else {
                    notifyError(coloring, new Exception("query img detail fail"));
                }
            }
        };
        detailTask.execute(imgId);
    }

    private void downloadFiles(Coloring coloring) {
        File img = ColoringFiles.getPreviewFile(coloring.getId());
        File region = ColoringFiles.getRedoFile(coloring.getId());
        String pngSrc = coloring.getPng();
        String regionSrc = coloring.getRegion();

        boolean imgExists = false;
        boolean regionExists = false;
        // A file on disk counts only if FileDownloader reports it finished for that exact URL and
        // path. Anything else is deleted so a partial file is not reused.
        if(img.exists()){
            int status = FileDownloader.getImpl().getStatus(pngSrc, img.getAbsolutePath());
            // -3: the file is already fully downloaded
            if(status == -3){
                imgExists = true;
            }else {
                img.delete();
            }
        }

        if(region.exists()){
            int status = FileDownloader.getImpl().getStatus(regionSrc, region.getAbsolutePath());
            if(status == -3){
                regionExists = true;
            }else {
                region.delete();
            }
        }


        // Both files are ready, so the page completes at once with inCache=true and nothing is
        // downloaded.
        if(imgExists && regionExists){
            notifyComplete(coloring, true);
            return;
        }

        String[] srcs;
        File[] targets;
        // Only the missing file is queued when exactly one exists. Otherwise both are queued, PNG
        // first and region second.
        if(imgExists || regionExists){
            if(! imgExists){
                srcs = new String[]{pngSrc};
                targets = new File[]{img};
            }else {
                srcs = new String[]{regionSrc};
                targets = new File[]{region};
            }
        }else {
            srcs = new String[]{pngSrc, regionSrc};
            targets = new File[]{img, region};
        }


        if(progressBar != null) {
            progressBar.setMax(100);

            // computePercent(n,0,0) is always 0, so the bar starts at the 5% floor to show
            // activity.
            int percent = computePercent(srcs.length,0,0);
            percent = percent < 5 ? 5 : percent;

            progressBar.setProgress(percent);
        }

        // A fresh callback per run lets cancel silence this run's late events without touching the
        // next one.
        callback = new DownloadCallback(srcs.length,coloring);
        loading = true;
        this.tasks = FileListDownloader.download(srcs, targets, callback);
    }

    private void notifyError(Coloring coloring, Throwable throwable) {
        if (listener != null) {
            listener.onError(coloring, throwable);
        }
    }

    private void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    private void notifyComplete(Coloring coloring, boolean inCache) {
        if (listener != null) {
            listener.onComplete(coloring, inCache);
        }
    }

    /**
     * Marks the current callback cancelled so any further download events are ignored. It also
     * cancels the loader without interrupting it; a cancelled AsyncTask does not run
     * onPostExecute. Unfinished tasks are paused.
     */
    public void cancel() {
        if(callback != null) {
            callback.cancelled = true;
        }

        if(detailTask != null){
            detailTask.cancel(false);
        }

        try {
            if (loading) {
                if (tasks != null) {
                    for (BaseDownloadTask baseDownloadTask : tasks) {
                        if (baseDownloadTask.getStatus() != -3) {
                            baseDownloadTask.pause();
                        }
                    }
                }
                loading = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void start(String imgId) {
        // Cancelling first stops an earlier run from reporting into the new one.
        cancel();
        notifyStart();


        queryDetail(imgId);
    }


    public void setListener(ColoringDownloadListener listener) {
        this.listener = listener;
    }

    public interface ColoringDownloadListener {
        void onStart();

        void onError(Coloring coloring,Throwable throwable);

        void onComplete(Coloring coloring, boolean inCache);
    }

    private static class LocalColoringLoader extends AsyncTask<String,Void, Coloring>{

        /**
         * Only the first id passed is read. A null from the store goes back to onPostExecute as a
         * null coloring.
         */
        @Override
        protected Coloring doInBackground(String... imgId) {
            ColoringData data = ColoringStore.loadImgBean(imgId[0]);

            if(data != null){
                Logger2.log("DownloaderUI2", "load imgBean from local file success");
                return ColoringConverter.INSTANCE.toColoring(data);
            }else {
                Logger2.log("DownloaderUI2", "load imgBean local file not found");

            }

            return null;
        }
    }

    private class DownloadCallback implements FileListDownloader.DownloadListener {
        int total;
         Coloring coloring;
        boolean cancelled = false;

        DownloadCallback(int total, Coloring coloring) {
            this.total = total;
            this.coloring = coloring;
        }

        @Override
        public void onFileComplete(int i, int count) {
            if(cancelled){
                return;
            }

            if (i == count - 1) {
                loading = false;

                if(progressBar != null) {
                    progressBar.setProgress(100);
                }
                
                notifyComplete(coloring,false);
            }
        }

        @Override
        public void onError(int i, Throwable e) {
            if(cancelled){
                return;
            }

            // An error on any file ends the run. FileListDownloader does not go on to the next
            // file after an error.
            loading = false;
            notifyError(coloring,e);
        }

        @Override
        public void onProgress(int i, int soFarBytes, int totalBytes) {
            if(cancelled){
                return;
            }
            // With total=2, file 0 at 50% shows 25%. A zero totalBytes makes 0/0 NaN, which casts
            // to 0 and shows as 5%. A positive count over zero gives infinity, which clamps to
            // 100.
            int percent = computePercent(total,i, (float) soFarBytes / totalBytes);

            if (loading) {
                if(progressBar != null) {
                    progressBar.setProgress(percent < 5 ? 5 : percent);
                }
            }
        }
    }

}
