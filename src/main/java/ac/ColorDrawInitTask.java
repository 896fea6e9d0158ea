package ac;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.minovex.learn.to.draw.coloring.ColoringActivity;
import com.minovex.learn.to.draw.coloring.data.Coloring;
import com.minovex.learn.to.draw.coloring.data.ColoringArea;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.coloring.ColoringFiles;
import app.coloring.ColoringStore;
import area.Area;
import image.BitmapImageSource;
import image.ColorOriginImage;
import logging.Logger2;
import task.ColorStep;

/**
 * Builds the coloring canvas off the main thread: decodes the downloaded line art and region
 * image, sets up the screen's FillColorImageView with the numbers' areas and the saved fills, and
 * hands the line art back to the screen.
 */
public class ColorDrawInitTask extends AsyncTask<Void, Void, ColorOriginImage> {

    private final WeakReference<ColoringActivity> activityRef;
    private final Coloring coloring;

    public ColorDrawInitTask(ColoringActivity activity, Coloring coloring) {
        this.activityRef = new WeakReference<>(activity);
        this.coloring = coloring;
    }

    @Override
    protected ColorOriginImage doInBackground(Void... voids) {
        ColoringActivity activity = activityRef.get();
        if (activity == null || coloring == null) {
            return null;
        }
        String id = coloring.getId();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inScaled = false;
        Bitmap lineBitmap = decode(ColoringFiles.getPreviewFile(id), options);
        Bitmap regionBitmap = decode(ColoringFiles.getRedoFile(id), options);
        if (lineBitmap == null || regionBitmap == null) {
            return null;
        }
        Bitmap editBitmap = Bitmap.createBitmap(regionBitmap.getWidth(), regionBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        HashMap<Integer, Set<Integer>> numberAreas = new HashMap<>();
        ColoringArea[] areas = coloring.getAreas();
        for (int i = 0; i < areas.length; i++) {
            numberAreas.put(i, new HashSet<>(areas[i].getAreas()));
        }
        HashMap<Integer, Area> areaMap = ColoringStore.loadColorMap(id);
        List<ColorStep> steps = ColoringStore.loadExecutedList(id);

        activity.getFillColorImageView().setupEditor(editBitmap, regionBitmap, areaMap, steps,
                coloring.getCenters(), numberAreas);
        return new BitmapImageSource(lineBitmap);
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) {
        if (!file.exists()) {
            Logger2.warn("ColorDrawInitTask", "missing " + file);
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    @Override
    protected void onPostExecute(ColorOriginImage image) {
        ColoringActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (image == null) {
            activity.handleColorImageInitError();
        } else {
            activity.handleColorImageInitComplete(image);
        }
    }
}
