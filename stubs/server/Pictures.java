// Stand-in for the app's content server: the pictures of the image CDN that are drawn rather than
// stored - the photo editor's effect textures (/photo_effect/<name>) and photo frames
// (/photoframe/frame_<n>.png) - and the PNG encoder the server uses for every picture it draws.
package server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class Pictures {

    private static final int[][] FRAME_COLORS = {
            {141, 110, 99}, {239, 154, 154}, {144, 202, 249}, {165, 214, 167}, {255, 224, 130}, {206, 147, 216}};

    /**
     * A grayscale texture of size x size, seeded by its name; the name picks the pattern: grain
     * for wood, silk, marker and pencil strokes, courses for walls and bricks, noise for the rest
     * (paper, sand, concrete, leather...).
     */
    static byte[] texture(String name, int size) {
        Random random = new Random(name.hashCode());
        String lower = name.toLowerCase();
        byte[][] rows = new byte[size][size];
        double phase = random.nextDouble() * Math.PI * 2;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                double v;
                if (lower.contains("wood") || lower.contains("silk") || lower.contains("marker") || lower.contains("pencil")) {
                    v = 0.5 + 0.3 * Math.sin(y * 0.35 + 2 * Math.sin(x * 0.05 + phase)) + 0.15 * random.nextDouble();
                } else if (lower.contains("wall") || lower.contains("brick")) {
                    int course = y / 16;
                    int offset = course % 2 == 0 ? 0 : 16;
                    boolean mortar = y % 16 < 2 || (x + offset) % 32 < 2;
                    v = mortar ? 0.9 : 0.45 + 0.2 * random.nextDouble();
                } else {
                    v = 0.55 + 0.35 * random.nextDouble();
                }
                rows[y][x] = (byte) Math.max(0, Math.min(255, (int) Math.round(v * 255)));
            }
        }
        return png(size, size, 0, 1, rows);
    }

    /** A photo frame: an opaque border, its width and color from the frame number, around a clear middle. */
    static byte[] frame(int number, int size) {
        int border = size / 20 + number * size / 100;
        int[] color = FRAME_COLORS[Math.floorMod(number, FRAME_COLORS.length)];
        byte[][] rows = new byte[size][size * 4];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int edge = Math.min(Math.min(x, y), Math.min(size - 1 - x, size - 1 - y));
                if (edge < border) {
                    double shade = edge < border / 4 || edge >= border - border / 8 ? 0.7 : 1.0;
                    rows[y][x * 4] = (byte) (color[0] * shade);
                    rows[y][x * 4 + 1] = (byte) (color[1] * shade);
                    rows[y][x * 4 + 2] = (byte) (color[2] * shade);
                    rows[y][x * 4 + 3] = (byte) 255;
                }
            }
        }
        return png(size, size, 6, 4, rows);
    }

    /** PNG of 8-bit rows: colorType 0 gray (1 byte a pixel), 2 RGB (3), 6 RGBA (4). */
    static byte[] png(int width, int height, int colorType, int bytesPerPixel, byte[][] rows) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(height * (width * bytesPerPixel + 1));
        for (byte[] row : rows) {
            raw.write(0);
            raw.write(row, 0, width * bytesPerPixel);
        }
        Deflater deflater = new Deflater(6);
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) colorType)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] tag = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(tag);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(tag, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
