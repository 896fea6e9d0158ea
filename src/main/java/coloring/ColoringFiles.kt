/*
 * Keeps each id's drawing files on disk and its selected position in preferences. Each id maps to
 * three PNG names in one Coloring directory: coloring_, display_ and merged_. saveBitmaps writes
 * all three together, and the getters resolve the same paths. isMergedFigure recognises the merged
 * file by its name prefix.
 */
package coloring

import android.graphics.Bitmap
import com.minovex.learn.to.draw.base.App
import app.util.BitmapUtils
import app.util.FileUtils
import app.util.SpUtils
import java.io.File

object ColoringFiles {

    /**
     * The object itself, as Java callers reach it.
     */
    @JvmField
    val instance = this

    /**
     * Preferences name is the app package name plus a fixed suffix.
     */
    private val prefsName = App.getAppPackageName() + ".coloring.prefs"

    private fun selectedPositionKey(id: String) = id + "_selected_position"

    fun getColoringFile(id: String): File {
        return File(getDirectory(), getColoringFileName(id))
    }

    fun getColoringFileName(id: String): String {
        return "coloring_$id.png"
    }

    fun getDisplayFile(id: String): File {
        return File(getDirectory(), getDisplayFileName(id))
    }

    fun getDisplayFileName(id: String): String {
        return "display_$id.png"
    }

    fun getMergedFile(id: String): File {
        return File(getDirectory(), getMergedFileName(id))
    }

    fun getMergedFileName(id: String): String {
        return "merged_$id.png"
    }

    /**
     * The path is rebuilt on every call, and the directory is created when missing, so the file
     * getters already point into an existing directory.
     */
    fun getDirectory(): File {
        return File(FileUtils.getStorageDir(App.getContext()), "Coloring").also {
            if (!it.exists()) it.mkdirs()
        }
    }

    /**
     * An empty id returns 0 without reading preferences, and an id with no saved value also yields
     * 0.
     */
    fun getSelectedPosition(id: String): Int {
        if (id.isEmpty()) return 0
        return SpUtils.get(prefsName).getInt(selectedPositionKey(id), 0)
    }

    /**
     * Only the file name prefix is checked: /x/merged_7.png gives true, /x/display_7.png gives
     * false, and an empty string gives false.
     */
    fun isMergedFigure(figure: String): Boolean {
        return figure.isNotEmpty() && File(figure).name.startsWith("merged_")
    }

    fun saveBitmaps(
        id: String,
        coloringBitmap: Bitmap,
        displayBitmap: Bitmap,
        mergeBitmap: Bitmap
    ) {
        // All three files share this directory and id, so their names match what getColoringFile,
        // getDisplayFile and getMergedFile return.
        val path = getDirectory().path
        BitmapUtils.saveAsPng(coloringBitmap, path, getColoringFileName(id))
        BitmapUtils.saveAsPng(displayBitmap, path, getDisplayFileName(id))
        BitmapUtils.saveAsPng(mergeBitmap, path, getMergedFileName(id))
    }

    fun saveSelectedPosition(id: String, position: Int) {
        SpUtils.get(prefsName).putInt3(selectedPositionKey(id), position)
    }
}
