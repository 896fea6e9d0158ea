// Stand-in for the app's content server: the guess game's recognizer. Each game word is a list of
// strokes in data/game.json; the posted 28x28 drawing and each word's strokes are reduced to the
// same shape features (ink density on a 7x7 grid of the ink's bounding square plus its aspect
// ratio), and the words are ranked by how alike they are. The strokes also give each word's
// example animation (Lottie) and its sketch picture (PNG).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Guesser {

    static final int GRID = 7;
    static final int FRAMES_PER_STROKE = 24;

    /** Word name to its strokes; each stroke is a list of {x, y} points in a unit square. */
    final Map<String, List<double[][]>> words = new LinkedHashMap<>();
    private final Map<String, Features> references = new LinkedHashMap<>();

    Guesser(JsonObject game) {
        for (JsonElement w : game.getAsJsonArray("words")) {
            JsonObject word = w.getAsJsonObject();
            List<double[][]> strokes = new ArrayList<>();
            for (JsonElement s : word.getAsJsonArray("strokes")) {
                JsonArray points = s.getAsJsonArray();
                double[][] stroke = new double[points.size()][];
                for (int i = 0; i < points.size(); i++) {
                    JsonArray p = points.get(i).getAsJsonArray();
                    stroke[i] = new double[]{p.get(0).getAsDouble(), p.get(1).getAsDouble()};
                }
                strokes.add(stroke);
            }
            String name = word.get("name").getAsString();
            words.put(name, strokes);
            references.put(name, features(asPosted(strokes)));
        }
    }

    static class Guess {
        final String name;
        final double score;

        Guess(String name, double score) {
            this.name = name;
            this.score = score;
        }
    }

    /** The best matching words, most alike first; an empty drawing gives none. */
    List<Guess> guess(double[][] ink, int count) {
        Features drawn = features(ink);
        List<Guess> guesses = new ArrayList<>();
        if (drawn == null) {
            return guesses;
        }
        for (Map.Entry<String, Features> e : references.entrySet()) {
            guesses.add(new Guess(e.getKey(), drawn.similarity(e.getValue())));
        }
        guesses.sort((a, b) -> Double.compare(b.score, a.score));
        return guesses.subList(0, Math.min(count, guesses.size()));
    }

    /**
     * Turns the posted pixel matrix into ink amounts 0..1. Values outside 0..255 are taken as
     * ARGB colors (ink = opacity times darkness); plain values are the pixels' alpha, as the app
     * posts them (0 where nothing is drawn). The app posts the matrix column by column
     * (img[x][y]); it is turned to rows here.
     */
    static double[][] ink(int[][] columns) {
        int[][] matrix = new int[columns.length == 0 ? 0 : columns[0].length][columns.length];
        for (int x = 0; x < columns.length; x++) {
            for (int y = 0; y < columns[x].length; y++) {
                matrix[y][x] = columns[x][y];
            }
        }
        int h = matrix.length;
        int w = h == 0 ? 0 : matrix[0].length;
        double[][] ink = new double[h][w];
        boolean argb = false;
        for (int[] row : matrix) {
            for (int v : row) {
                argb |= v < 0 || v > 255;
            }
        }
        if (argb) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = matrix[y][x];
                    double alpha = ((c >>> 24) & 0xff) / 255.0;
                    double lum = (0.299 * ((c >> 16) & 0xff) + 0.587 * ((c >> 8) & 0xff) + 0.114 * (c & 0xff)) / 255.0;
                    ink[y][x] = alpha * (1 - lum);
                }
            }
            return ink;
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                ink[y][x] = matrix[y][x] / 255.0;
            }
        }
        return ink;
    }

    /** Shape features of an ink grid, or null when nothing is drawn. */
    static class Features {
        final double[] density = new double[GRID * GRID];
        double aspect;

        double similarity(Features o) {
            double dot = 0;
            double a = 0;
            double b = 0;
            for (int i = 0; i < density.length; i++) {
                dot += density[i] * o.density[i];
                a += density[i] * density[i];
                b += o.density[i] * o.density[i];
            }
            double cosine = a == 0 || b == 0 ? 0 : dot / Math.sqrt(a * b);
            return Math.max(0, cosine - 0.2 * Math.abs(Math.log(aspect / o.aspect)));
        }
    }

    static Features features(double[][] ink) {
        int h = ink.length;
        int w = h == 0 ? 0 : ink[0].length;
        int minX = w;
        int minY = h;
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (ink[y][x] >= 0.35) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX < 0) {
            return null;
        }
        int bw = maxX - minX + 1;
        int bh = maxY - minY + 1;
        int side = Math.max(bw, bh);
        double left = minX - (side - bw) / 2.0;
        double top = minY - (side - bh) / 2.0;
        Features f = new Features();
        f.aspect = Math.max(bw, 2) / (double) Math.max(bh, 2);
        double[] grid = new double[GRID * GRID];
        int samples = 4;
        for (int gy = 0; gy < GRID; gy++) {
            for (int gx = 0; gx < GRID; gx++) {
                double sum = 0;
                for (int sy = 0; sy < samples; sy++) {
                    for (int sx = 0; sx < samples; sx++) {
                        int x = (int) Math.floor(left + (gx + (sx + 0.5) / samples) * side / GRID);
                        int y = (int) Math.floor(top + (gy + (sy + 0.5) / samples) * side / GRID);
                        if (x >= 0 && y >= 0 && x < w && y < h) {
                            sum += ink[y][x];
                        }
                    }
                }
                grid[gy * GRID + gx] = sum / (samples * samples);
            }
        }
        // a light blur, so that a stroke a little off its place still counts
        for (int gy = 0; gy < GRID; gy++) {
            for (int gx = 0; gx < GRID; gx++) {
                double sum = 0;
                double weight = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int x = gx + dx;
                        int y = gy + dy;
                        if (x >= 0 && y >= 0 && x < GRID && y < GRID) {
                            double k = dx == 0 && dy == 0 ? 2 : 0.5;
                            sum += k * grid[y * GRID + x];
                            weight += k;
                        }
                    }
                }
                f.density[gy * GRID + gx] = sum / weight;
            }
        }
        return f;
    }

    /** Draws the strokes, fitted to a size x size grid with a small margin, as ink 0..1. */
    static double[][] render(List<double[][]> strokes, int size, double radius) {
        double margin = size / 14.0;
        double[][] ink = new double[size][size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                double px = (x + 0.5 - margin) / (size - 2 * margin);
                double py = (y + 0.5 - margin) / (size - 2 * margin);
                double r = radius / (size - 2 * margin);
                for (double[][] stroke : strokes) {
                    if (distance(stroke, px, py) <= r) {
                        ink[y][x] = 1;
                        break;
                    }
                }
            }
        }
        return ink;
    }

    /**
     * The strokes as the app posts them: drawn 12 px wide on a 320 px square, cut out from 4 px
     * above and left of the touched bounds to their far corner (so the right and bottom strokes
     * keep half their width), padded to a square at the top left and sampled to 28 x 28 without
     * filtering.
     */
    static double[][] asPosted(List<double[][]> strokes) {
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (double[][] stroke : strokes) {
            for (double[] p : stroke) {
                minX = Math.min(minX, p[0] * 320);
                maxX = Math.max(maxX, p[0] * 320);
                minY = Math.min(minY, p[1] * 320);
                maxY = Math.max(maxY, p[1] * 320);
            }
        }
        int width = (int) (maxX - minX) + 4;
        int height = (int) (maxY - minY) + 4;
        int side = Math.max(width, height);
        double[][] ink = new double[28][28];
        for (int y = 0; y < 28; y++) {
            for (int x = 0; x < 28; x++) {
                int sx = (int) ((x + 0.5) * side / 28);
                int sy = (int) ((y + 0.5) * side / 28);
                if (sx >= width || sy >= height) {
                    continue;
                }
                double px = ((int) minX - 4 + sx + 0.5) / 320;
                double py = ((int) minY - 4 + sy + 0.5) / 320;
                for (double[][] stroke : strokes) {
                    if (distance(stroke, px, py) <= 6 / 320.0) {
                        ink[y][x] = 1;
                        break;
                    }
                }
            }
        }
        return ink;
    }

    private static double distance(double[][] stroke, double px, double py) {
        double best = Double.MAX_VALUE;
        for (int i = 0; i < stroke.length; i++) {
            double[] a = stroke[i];
            double[] b = stroke[Math.min(i + 1, stroke.length - 1)];
            double dx = b[0] - a[0];
            double dy = b[1] - a[1];
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - a[0]) * dx + (py - a[1]) * dy) / len));
            double ex = px - a[0] - t * dx;
            double ey = py - a[1] - t * dy;
            best = Math.min(best, Math.sqrt(ex * ex + ey * ey));
        }
        return best;
    }

    /** The word's sketch as a grayscale PNG: dark strokes on white. */
    byte[] sketchPng(String word, int size) {
        double[][] ink = render(words.get(word), size, size / 48.0);
        byte[][] rows = new byte[size][size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                rows[y][x] = (byte) (255 - (int) Math.round(ink[y][x] * 220));
            }
        }
        return Pictures.png(size, size, 0, 1, rows);
    }

    /**
     * The word's example animation: one shape group per stroke on a 512 x 512 canvas, each drawn
     * by a trim path during its own FRAMES_PER_STROKE frames. The groups are stored last stroke
     * first, as the app reads them reversed.
     */
    JsonObject lottie(String word) {
        List<double[][]> strokes = words.get(word);
        JsonArray groups = new JsonArray();
        for (int k = strokes.size() - 1; k >= 0; k--) {
            double[][] stroke = strokes.get(k);
            JsonArray vertices = new JsonArray();
            JsonArray zeros = new JsonArray();
            for (double[] p : stroke) {
                vertices.add(pair(Math.round(p[0] * 5120) / 10.0, Math.round(p[1] * 5120) / 10.0));
                zeros.add(pair(0, 0));
            }
            JsonObject path = new JsonObject();
            path.add("i", zeros);
            path.add("o", zeros.deepCopy());
            path.add("v", vertices);
            path.addProperty("c", false);
            JsonArray items = new JsonArray();
            items.add(obj("ty", "sh", "nm", "path", "ks", fixed(path)));
            items.add(obj("ty", "st", "nm", "stroke", "c", fixed(array(0.13, 0.13, 0.13, 1)), "o", fixed(100),
                    "w", fixed(10), "lc", 2, "lj", 2));
            int f0 = k * FRAMES_PER_STROKE;
            int f1 = f0 + FRAMES_PER_STROKE;
            JsonArray keys = new JsonArray();
            keys.add(obj("t", f0, "s", array(0), "e", array(100), "i", obj("x", array(0.667), "y", array(1)),
                    "o", obj("x", array(0.333), "y", array(0))));
            keys.add(obj("t", f1, "s", array(100)));
            items.add(obj("ty", "tm", "nm", "trim", "s", fixed(0), "o", fixed(0), "m", 1, "e", obj("a", 1, "k", keys)));
            items.add(obj("ty", "tr", "nm", "transform", "p", fixed(array(0, 0)), "a", fixed(array(0, 0)),
                    "s", fixed(array(100, 100)), "r", fixed(0), "o", fixed(100), "sk", fixed(0), "sa", fixed(0)));
            groups.add(obj("ty", "gr", "nm", "step " + (k + 1), "it", items));
        }
        int op = strokes.size() * FRAMES_PER_STROKE;
        JsonObject layer = obj("ddd", 0, "ind", 1, "ty", 4, "nm", "strokes", "sr", 1, "ao", 0, "ip", 0, "op", op,
                "st", 0, "bm", 0, "ks", obj("o", fixed(100), "r", fixed(0), "p", fixed(array(256, 256, 0)),
                        "a", fixed(array(256, 256, 0)), "s", fixed(array(100, 100, 100))), "shapes", groups);
        JsonArray layers = new JsonArray();
        layers.add(layer);
        return obj("v", "5.5.2", "fr", 30, "ip", 0, "op", op, "w", 512, "h", 512, "nm", word, "ddd", 0,
                "assets", new JsonArray(), "layers", layers);
    }

    /** Frame boundaries of the word's animation: stroke i plays steps[i]..steps[i + 1]. */
    int[] steps(String word) {
        int[] steps = new int[words.get(word).size() + 1];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = i * FRAMES_PER_STROKE;
        }
        return steps;
    }

    private static JsonObject fixed(Object value) {
        return obj("a", 0, "k", value);
    }

    private static JsonArray pair(double a, double b) {
        return array(a, b);
    }

    private static JsonArray array(double... values) {
        JsonArray array = new JsonArray();
        for (double v : values) {
            array.add(v == Math.rint(v) ? (Number) (long) v : (Number) v);
        }
        return array;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            if (value instanceof JsonElement) {
                o.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                o.addProperty(key, (Boolean) value);
            } else if (value != null) {
                o.addProperty(key, value.toString());
            }
        }
        return o;
    }
}
