/*
 * Pretty-prints a JSON object or array with four-space indents and logs it at debug level, line by
 * line, between an opening and a closing border.
 */
package logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.BorderLogger;
import logging.Logger2;

public class JsonLogger {

  public static void logJson(String tag, String array, String prefix) {
    try {
      // Text that starts with neither brace nor bracket skips parsing and is logged unchanged.
      if (array.startsWith("{")) {
        JSONObject jsonObject = new JSONObject(array);
        array = jsonObject.toString(4);
      } else if (array.startsWith("[")) {
        JSONArray jsonArray = new JSONArray(array);
        array = jsonArray.toString(4);
      }
    } catch (JSONException e) {
      // not valid JSON: log the text as it is
    }
    BorderLogger.printBorder(tag, true);
    String separator = Logger2.LINE_SEPARATOR;
    // The prefix becomes the first line, and each line gets a left bar.
    for (String line : (prefix + separator + array).split(separator)) {
      Log.d(tag, "║ " + line);
    }
    BorderLogger.printBorder(tag, false);
  }
}
