/*
 * Splits a long string into 4000-character pieces and writes each piece to Android's log, at a
 * level picked from a numeric code.
 */
package logger;

import android.util.Log;

public class ChunkedLogger {

  public static void logChunked(int level, String tag, String str) {
    int partLength = 4 * 1000;

    int length = str.length();
    // Example: 9500 chars gives num 2 and remainder 1500, so the pieces are 0–4000, 4000–8000 and
    // then 8000–9500; a length under 4000 is logged whole.
    int remainingLength = length % partLength;
    int num = length / partLength;
    if (num > 0) {
      int end = 0;
      for (int i = 0; i < num; i++) {
        end = partLength * (i + 1);
        printLog(level, tag, str.substring(partLength * i, end));
      }
      printLog(level, tag, str.substring(end, end + remainingLength));
    } else {
      printLog(level, tag, str);
    }
  }

  /**
   * 这里使用自己分配的优先级
   */
  private static void printLog(int type, String tag, String msg) {
    // Codes 1 to 6 map to verbose, debug, info, warn, error and wtf; any other code logs nothing.
    switch (type) {
      case 1:
        Log.v(tag, msg);
        break;
      case 2:
        Log.d(tag, msg);
        break;
      case 3:
        Log.i(tag, msg);
        break;
      case 4:
        Log.w(tag, msg);
        break;
      case 5:
        Log.e(tag, msg);
        break;
      case 6:
        Log.wtf(tag,msg);
      default:
        break;
    }
  }
}
