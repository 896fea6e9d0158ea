package converter

import area.AreaInfo
import app.util2.JsonUtils
import com.google.gson.reflect.TypeToken
import com.minovex.learn.to.draw.coloring.data.Coloring
import com.minovex.learn.to.draw.coloring.data.ColoringArea
import com.minovex.learn.to.draw.coloring.data.ColoringData
import java.util.HashMap

/**
 * Turns the stored image config into a Coloring: colors is the palette as JSON text
 * [{"color":"#RRGGBB","areas":[ids]}], center the number positions as JSON text
 * {"areaId":{"x":..,"y":..,"size":..}} (empty = none).
 */
object ColoringConverter {

    fun toColoring(data: ColoringData): Coloring {
        val areas: Array<ColoringArea> = if (data.colors.isEmpty()) {
            emptyArray()
        } else {
            JsonUtils.fromJson(data.colors, Array<ColoringArea>::class.java) ?: emptyArray()
        }
        val centers: HashMap<Int, AreaInfo> = if (data.center.isEmpty()) {
            HashMap()
        } else {
            JsonUtils.fromJsonType(data.center, object : TypeToken<HashMap<Int, AreaInfo>>() {}.type) ?: HashMap()
        }
        return Coloring(data.id, data.png, data.region, areas, centers)
    }

    /**
     * A coloring can be drawn when it has both files and at least one number.
     */
    fun isComplete(coloring: Coloring): Boolean {
        return coloring.png.isNotEmpty() && coloring.region.isNotEmpty() && coloring.areas.isNotEmpty()
    }
}
