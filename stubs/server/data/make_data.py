#!/usr/bin/env python3
# Writes the content server stand-in's data files (stubs/server/data): the PNG placeholders, the
# Lottie animation of each image, the coloring sets and the JSON lists the server reads.
# Standard library only (zlib); run it from anywhere: python3 make_data.py
import json, math, os, struct, zlib

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")


def write(rel, data):
    path = os.path.join(HERE, rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb" if isinstance(data, bytes) else "w") as f:
        f.write(data)


def write_json(rel, obj, compact=False):
    if compact:
        write(rel, json.dumps(obj, separators=(",", ":"), ensure_ascii=False) + "\n")
    else:
        write(rel, json.dumps(obj, indent=1, ensure_ascii=False) + "\n")


# ---------------------------------------------------------------- PNG
def png(width, height, rows, color_type=2):
    """rows: list of bytes, RGB (or RGBA with color_type 6), one per line."""
    raw = b"".join(b"\x00" + r for r in rows)

    def chunk(tag, body):
        return struct.pack(">I", len(body)) + tag + body + struct.pack(">I", zlib.crc32(tag + body) & 0xffffffff)

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, color_type, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


def hex_rgb(h):
    h = h.lstrip("#")
    return tuple(int(h[i:i + 2], 16) for i in (0, 2, 4))


class Canvas:
    def __init__(self, size, bg=(255, 255, 255)):
        self.size = size
        self.px = [[bg for _ in range(size)] for _ in range(size)]

    def fill(self, poly, color, scale):
        pts = [(x * scale, y * scale) for x, y in poly]
        for y in range(self.size):
            cy = y + 0.5
            xs = []
            for i in range(len(pts)):
                (x1, y1), (x2, y2) = pts[i], pts[(i + 1) % len(pts)]
                if (y1 <= cy < y2) or (y2 <= cy < y1):
                    xs.append(x1 + (cy - y1) * (x2 - x1) / (y2 - y1))
            xs.sort()
            for a, b in zip(xs[0::2], xs[1::2]):
                for x in range(max(0, int(math.ceil(a - 0.5))), min(self.size, int(math.floor(b - 0.5)) + 1)):
                    self.px[y][x] = color

    def line(self, pts, closed, color, width, scale):
        pts = [(x * scale, y * scale) for x, y in pts]
        segs = list(zip(pts, pts[1:] + (pts[:1] if closed else [])))
        r = width / 2.0
        for (x1, y1), (x2, y2) in segs:
            minx, maxx = int(max(0, min(x1, x2) - r - 1)), int(min(self.size - 1, max(x1, x2) + r + 1))
            miny, maxy = int(max(0, min(y1, y2) - r - 1)), int(min(self.size - 1, max(y1, y2) + r + 1))
            dx, dy = x2 - x1, y2 - y1
            ll = dx * dx + dy * dy or 1e-9
            for y in range(miny, maxy + 1):
                for x in range(minx, maxx + 1):
                    px, py = x + 0.5, y + 0.5
                    t = max(0.0, min(1.0, ((px - x1) * dx + (py - y1) * dy) / ll))
                    if (px - x1 - t * dx) ** 2 + (py - y1 - t * dy) ** 2 <= r * r:
                        self.px[y][x] = color

    def png(self):
        return png(self.size, self.size, [bytes(c for p in row for c in p) for row in self.px])


def circle(cx, cy, r, n=24, start=-90):
    return [(round(cx + r * math.cos(math.radians(start + 360.0 * i / n)), 1),
             round(cy + r * math.sin(math.radians(start + 360.0 * i / n)), 1)) for i in range(n)]


def star_pts(cx, cy, r1, r2):
    return [(round(cx + (r1 if i % 2 == 0 else r2) * math.cos(math.radians(-90 + 36 * i)), 1),
             round(cy + (r1 if i % 2 == 0 else r2) * math.sin(math.radians(-90 + 36 * i)), 1)) for i in range(10)]


def rect(x1, y1, x2, y2):
    return [(x1, y1), (x2, y1), (x2, y2), (x1, y2)]


# ---------------------------------------------------------------- images (512 x 512 design space)
# Each shape: (points, closed, fill or None, step). A step groups the strokes drawn together.
def sun_shapes():
    shapes = [(circle(256, 256, 100), True, "#FFC107", 0)]
    for i in range(8):
        a = math.radians(i * 45)
        p1 = (round(256 + 130 * math.cos(a), 1), round(256 + 130 * math.sin(a), 1))
        p2 = (round(256 + 200 * math.cos(a), 1), round(256 + 200 * math.sin(a), 1))
        shapes.append(([p1, p2], False, None, 1 if i < 4 else 2))
    return shapes


IMAGES = [
    {"id": "img_sun", "name": "sun", "shapes": sun_shapes(), "pen": "Pen", "isHot": True, "isNew": False, "price": 0,
     "pathColor": "#FF9800", "favorite_count": 12, "coloring": True},
    {"id": "img_star", "name": "star", "pen": "Pencil", "isHot": False, "isNew": True, "price": 0, "pathColor": "#FFB300",
     "favorite_count": 7,
     "shapes": [(star_pts(256, 270, 210, 90)[:6], False, None, 0), (star_pts(256, 270, 210, 90)[5:] + star_pts(256, 270, 210, 90)[:1], False, None, 1),
                (star_pts(256, 270, 210, 90), True, "#FFD54F", 2)]},
    {"id": "img_house", "name": "house", "pen": "Pen", "isHot": True, "isNew": True, "price": 0, "pathColor": "#1E88E5",
     "favorite_count": 20, "coloring": True,
     "shapes": [([(96, 230), (256, 90), (416, 230)], True, "#E57373", 0), (rect(126, 230, 386, 440), True, "#90CAF9", 1),
                (rect(226, 320, 286, 440), True, "#8D6E63", 2), (rect(310, 270, 360, 320), True, "#FFF59D", 2)]},
    {"id": "img_tree", "name": "tree", "pen": "Maker", "isHot": False, "isNew": False, "price": 0, "pathColor": "#43A047",
     "favorite_count": 4,
     "shapes": [(rect(226, 300, 286, 460), True, "#8D6E63", 0), (circle(256, 200, 130), True, "#66BB6A", 1),
                ([(80, 460), (432, 460)], False, None, 2)]},
    {"id": "img_apple", "name": "apple", "pen": "Pen", "isHot": False, "isNew": True, "price": 0, "pathColor": "#E53935",
     "favorite_count": 9,
     "shapes": [(circle(256, 290, 150), True, "#E53935", 0), ([(256, 140), (270, 70)], False, None, 1),
                ([(270, 100), (330, 70), (360, 110), (300, 130)], True, "#7CB342", 2)]},
    {"id": "img_fish", "name": "fish", "pen": "Pencil", "isHot": True, "isNew": False, "price": 0, "pathColor": "#FB8C00",
     "favorite_count": 3,
     "shapes": [([(p[0], 256 + (p[1] - 256) * 0.6) for p in circle(230, 256, 160)], True, "#FFA726", 0),
                ([(380, 256), (470, 180), (470, 332)], True, "#FB8C00", 1), (circle(150, 230, 16, 12), True, "#212121", 2)]},
]

CATEGORIES = [
    {"id": "cat_sky", "name": "Sky", "images": ["img_sun", "img_star"]},
    {"id": "cat_nature", "name": "Nature", "images": ["img_tree", "img_apple", "img_fish", "img_sun"]},
    {"id": "cat_home", "name": "Home", "images": ["img_house", "img_star"]},
]

LESSONS = [
    {"id": "lesson_shapes", "name": "First shapes", "figure": "files/img/img_house.png", "color": "#FFE0B2", "star": 4.5,
     "star_count": 12, "view_count": 340, "isLock": False, "opensAfterSeconds": 0,
     "teacher": {"name": "Mia", "avatar": "files/avatar/avatar_1.png"}, "images": ["img_star", "img_sun", "img_house"]},
    {"id": "lesson_garden", "name": "Garden friends", "figure": "files/img/img_tree.png", "color": "#C8E6C9", "star": 4.0,
     "star_count": 5, "view_count": 120, "isLock": False, "opensAfterSeconds": 60,
     "teacher": {"name": "Leo", "avatar": "files/avatar/avatar_2.png"}, "images": ["img_tree", "img_apple", "img_fish"]},
]

FRAMES_PER_STEP = 24
STROKE = 10


def lottie(image):
    steps = sorted(set(s[3] for s in image["shapes"]))
    groups = []
    for k, step in enumerate(steps):
        items = []
        for pts, closed, _, st in image["shapes"]:
            if st != step:
                continue
            items.append({"ty": "sh", "nm": "path", "ks": {"a": 0, "k": {
                "i": [[0, 0]] * len(pts), "o": [[0, 0]] * len(pts), "v": [list(p) for p in pts], "c": closed}}})
        f0, f1 = k * FRAMES_PER_STEP, (k + 1) * FRAMES_PER_STEP
        items += [
            {"ty": "st", "nm": "stroke", "c": {"a": 0, "k": [0.13, 0.13, 0.13, 1]}, "o": {"a": 0, "k": 100},
             "w": {"a": 0, "k": STROKE}, "lc": 2, "lj": 2},
            {"ty": "tm", "nm": "trim", "s": {"a": 0, "k": 0}, "o": {"a": 0, "k": 0}, "m": 1,
             "e": {"a": 1, "k": [{"t": f0, "s": [0], "e": [100], "i": {"x": [0.667], "y": [1]}, "o": {"x": [0.333], "y": [0]}},
                                 {"t": f1}]}},
            {"ty": "tr", "p": {"a": 0, "k": [0, 0]}, "a": {"a": 0, "k": [0, 0]}, "s": {"a": 0, "k": [100, 100]},
             "r": {"a": 0, "k": 0}, "o": {"a": 0, "k": 100}, "sk": {"a": 0, "k": 0}, "sa": {"a": 0, "k": 0}, "nm": "transform"}]
        groups.append({"ty": "gr", "nm": "step %d" % (k + 1), "it": items})
    groups.reverse()  # the app reads the first layer's groups reversed: first group in the file = last step
    op = len(steps) * FRAMES_PER_STEP
    anim = {"v": "5.5.2", "fr": 30, "ip": 0, "op": op, "w": 512, "h": 512, "nm": image["name"], "ddd": 0, "assets": [],
            "layers": [{"ddd": 0, "ind": 1, "ty": 4, "nm": "strokes", "sr": 1, "ao": 0, "ip": 0, "op": op, "st": 0, "bm": 0,
                        "ks": {"o": {"a": 0, "k": 100}, "r": {"a": 0, "k": 0}, "p": {"a": 0, "k": [256, 256, 0]},
                               "a": {"a": 0, "k": [256, 256, 0]}, "s": {"a": 0, "k": [100, 100, 100]}},
                        "shapes": groups}]}
    return anim, [k * FRAMES_PER_STEP for k in range(len(steps) + 1)]


def render(image, size, colored, line_color=(33, 33, 33), width=None):
    c = Canvas(size)
    scale = size / 512.0
    if colored:
        for pts, closed, fill, _ in image["shapes"]:
            if fill:
                c.fill(pts, hex_rgb(fill), scale)
    for pts, closed, _, _ in image["shapes"]:
        c.line(pts, closed, line_color, width or max(1.5, STROKE * scale), scale)
    return c


def coloring(image, size=256):
    """Line art, region map (pixel value = area id, 0 = no area) and the palette of areas."""
    scale = size / 512.0
    region = Canvas(size, (0, 0, 0))
    palette = {}
    area = 0
    for pts, closed, fill, _ in image["shapes"]:
        if fill:
            area += 1
            region.fill(pts, (0, 0, area), scale)
            palette.setdefault(fill, []).append(area)
    if image["id"] == "img_sun":  # the rays become thin areas of their own, all one color
        for pts, closed, fill, _ in image["shapes"]:
            if not fill:
                area += 1
                region.line(pts, False, (0, 0, area), 14, scale)
                palette.setdefault("#FF9800", []).append(area)
    line = render(image, size, False, (0, 0, 0), 3)
    for y in range(size):
        for x in range(size):
            if line.px[y][x] == (0, 0, 0) and image["id"] != "img_sun":
                region.px[y][x] = (0, 0, 0)
    if image["id"] == "img_sun":  # only the disc outline is art; the rays are colored areas
        art = Canvas(size)
        art.line(image["shapes"][0][0], True, (0, 0, 0), 3, scale)
        for pts, _, _, _ in image["shapes"][1:]:
            art.line(pts, False, (0, 0, 0), 2, scale)
        line = art
    # line art is RGBA: the lines opaque, the rest transparent, so the paint under it shows
    art_rgba = png(size, size, [bytes(c for p in row for c in p + ((0,) if p == (255, 255, 255) else (255,)))
                                for row in line.px], 6)
    return art_rgba, region.png(), [{"color": k, "areas": v} for k, v in palette.items()]


images_out = []
for im in IMAGES:
    anim, steps = lottie(im)
    write_json("files/lottie/%s.json" % im["id"], anim, True)
    write("files/img/%s.png" % im["id"], render(im, 160, True).png())
    write("files/img/%s_dash.png" % im["id"], render(im, 64, False, (150, 150, 150), 1.5).png())
    entry = {k: im[k] for k in ("id", "name", "pen", "isHot", "isNew", "price", "pathColor", "favorite_count")}
    entry.update({"figure": "files/img/%s.png" % im["id"], "dashImg": "files/img/%s_dash.png" % im["id"],
                  "colorImageList": ["files/img/%s.png" % im["id"]], "animation": "files/lottie/%s.json" % im["id"],
                  "steps": steps})
    if im.get("coloring"):
        line, region, palette = coloring(im)
        write("files/coloring/%s.png" % im["id"], line)
        write("files/coloring/%s_region.png" % im["id"], region)
        write_json("files/coloring/%s_color.json" % im["id"], palette)
        entry.update({"png": "files/coloring/%s.png" % im["id"], "region": "files/coloring/%s_region.png" % im["id"],
                      "color": "files/coloring/%s_color.json" % im["id"]})
    images_out.append(entry)
# A category two images longer than the app's page of 16, its images reusing the files above; one is locked (price > 0).
DOODLES = []
for i in range(18):
    entry = dict(images_out[i % len(IMAGES)], id="img_doodle_%d" % (i + 1), name="doodle %d" % (i + 1), isHot=False,
                 isNew=False, price=1 if i == 1 else 0)
    images_out.append(entry)
    DOODLES.append(entry["id"])
CATEGORIES.append({"id": "cat_doodles", "name": "Doodles", "images": DOODLES})
write_json("images.json", images_out)
write_json("categories.json", CATEGORIES)
write_json("lessons.json", LESSONS)

# ---------------------------------------------------------------- avatars, banners, ad creatives
AVATARS = ["#EF5350", "#42A5F5", "#66BB6A", "#AB47BC"]
for i, col in enumerate(AVATARS):
    c = Canvas(48, hex_rgb(col))
    c.fill(circle(24, 18, 9), (255, 255, 255), 1)
    c.fill(circle(24, 48, 18), (255, 255, 255), 1)
    write("files/avatar/avatar_%d.png" % (i + 1), c.png())


def banner_png(w, h, col, shape):
    rows = []
    cr = hex_rgb(col)
    for y in range(h):
        row = bytearray()
        for x in range(w):
            inside = shape(x, y)
            row += bytes((255, 255, 255) if inside else cr)
        rows.append(bytes(row))
    return png(w, h, rows)


write("files/banner/banner_lesson.png", banner_png(320, 120, "#7E57C2", lambda x, y: (x - 60) ** 2 + (y - 60) ** 2 < 900))
write("files/banner/banner_coloring.png", banner_png(320, 120, "#26A69A", lambda x, y: abs(x - 60) + abs(y - 60) < 35))
write("files/ads/banner_320x50.png", banner_png(320, 50, "#1565C0", lambda x, y: 10 < x < 40 and 10 < y < 40))
write("files/ads/inter_320x480.png", banner_png(320, 480, "#2E7D32", lambda x, y: (x - 160) ** 2 + (y - 200) ** 2 < 6400))
write("files/ads/app_icon.png", banner_png(48, 48, "#F9A825", lambda x, y: abs(x - 24) + abs(y - 24) < 14))

write_json("banner.json", {"duration": 4, "bannerList": [
    {"id": "banner_house", "name": "Draw a house", "figure": "files/banner/banner_lesson.png", "price": 0, "color": "#7E57C2",
     "deepLink": "", "imageId": "img_house", "weight": 10},
    {"id": "banner_sun", "name": "Color the sun", "figure": "files/banner/banner_coloring.png", "price": 0, "color": "#26A69A",
     "deepLink": "", "imageId": "img_sun", "weight": 5},
    {"id": "banner_course", "name": "Courses", "figure": "course", "price": 0, "color": "#FFB74D", "deepLink": "course",
     "imageId": "", "weight": 1},
    {"id": "banner_doodles", "name": "Doodles", "figure": "files/banner/banner_lesson.png", "price": 0, "color": "#7E57C2",
     "deepLink": "openCategory://Doodles/cat_doodles", "imageId": "", "weight": 1}]})

# ---------------------------------------------------------------- community gallery, players, ads
write_json("players.json", [
    {"id": "p_anna", "name": "Anna", "avatar": "files/avatar/avatar_1.png", "level": 7, "finishedCount": 141, "costTime": 512000},
    {"id": "p_ben", "name": "Ben", "avatar": "files/avatar/avatar_2.png", "level": 5, "finishedCount": 28, "costTime": 388000},
    {"id": "p_chloe", "name": "Chloe", "avatar": "files/avatar/avatar_3.png", "level": 5, "finishedCount": 30, "costTime": 455000},
    {"id": "p_dev", "name": "Dev", "avatar": "files/avatar/avatar_4.png", "level": 2, "finishedCount": 9, "costTime": 150000}])

write_json("gallery.json", [
    {"id": "g_1", "imageId": "img_house", "userId": "p_anna", "figure": "files/img/img_house.png", "score": "5",
     "c_time": "1765900800", "evaluation": "Lovely clean lines and a bold roof!"},
    {"id": "g_2", "imageId": "img_sun", "userId": "p_ben", "figure": "files/img/img_sun.png", "score": "4",
     "c_time": "1765987200", "evaluation": "Bright colors, try keeping the rays even."},
    {"id": "g_3", "imageId": "img_tree", "userId": "p_chloe", "figure": "files/img/img_tree.png", "score": "4",
     "c_time": "1766073600", "evaluation": "Nice round crown."},
    {"id": "g_4", "imageId": "img_fish", "userId": "p_dev", "figure": "files/img/img_fish.png", "score": "5",
     "c_time": "1765814400", "evaluation": "Great shape and a cheerful tail!"}])

write_json("evaluations.json", {
    "teacher": "Mia",
    "byScore": {"1": "A good start, keep drawing every day!", "2": "Nice try, add a few more details.",
                "3": "Good work, your lines are getting steadier.", "4": "Very nice drawing, well done!",
                "5": "Excellent, a lovely full drawing!"}})

write_json("ads.json", {
    "units": {"learnings_banner": "banner", "learnings_inter": "interstitial"},
    "creatives": [
        {"ad_id": "ad_b1", "format": "banner", "bids": 0.8, "valid_duration": 3600, "click_link": "market://details?id=com.example.colorbook",
         "creative": {"creative_id": "cr_b1", "image_url": "files/ads/banner_320x50.png", "width": 320, "height": 50, "type": "SINGLE_PIC",
                      "ui_info": {"btn_name": "Install", "app_name": "Color Book", "app_description": "Color by number offline",
                                  "avatar": "files/ads/app_icon.png"}}},
        {"ad_id": "ad_i1", "format": "interstitial", "bids": 1.6, "valid_duration": 3600, "click_link": "market://details?id=com.example.colorbook",
         "creative": {"creative_id": "cr_i1", "image_url": "files/ads/inter_320x480.png", "width": 320, "height": 480, "type": "SINGLE_PIC",
                      "ui_info": {"btn_name": "Install", "app_name": "Color Book", "app_description": "Color by number offline",
                                  "avatar": "files/ads/app_icon.png"}}}]})

# ---------------------------------------------------------------- photo editor: effect textures and frames
def jpeg(w, h, block_rgb):
    """Baseline JPEG of 8x8 blocks of one color each (block_rgb(bx, by) -> RGB), so only DC terms are coded."""
    def seg(marker, body):
        return b"\xff" + bytes([marker]) + struct.pack(">H", len(body) + 2) + body

    dc_bits = [0, 1, 5, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0]
    codes, code, k = {}, 0, 0
    for length, count in enumerate(dc_bits, 1):
        for _ in range(count):
            codes[k] = (code, length)
            code, k = code + 1, k + 1
        code <<= 1
    bits, pred = [], [0, 0, 0]
    for by in range(h // 8):
        for bx in range(w // 8):
            r, g, b = block_rgb(bx, by)
            ycc = (0.299 * r + 0.587 * g + 0.114 * b, 128 - 0.168736 * r - 0.331264 * g + 0.5 * b,
                   128 + 0.5 * r - 0.418688 * g - 0.081312 * b)
            for c in range(3):
                dc = int(round(8 * (ycc[c] - 128)))
                diff, pred[c] = dc - pred[c], dc
                size = abs(diff).bit_length()
                code, length = codes[size]
                bits += [int(ch) for ch in format(code, "0%db" % length)]
                if size:
                    bits += [int(ch) for ch in format(diff if diff > 0 else diff + (1 << size) - 1, "0%db" % size)]
                bits.append(0)  # end of block: the AC table's one code
    bits += [1] * (-len(bits) % 8)
    data = bytes(int("".join(map(str, bits[i:i + 8])), 2) for i in range(0, len(bits), 8)).replace(b"\xff", b"\xff\x00")
    return (b"\xff\xd8" + seg(0xE0, b"JFIF\x00\x01\x01\x00\x00\x01\x00\x01\x00\x00")
            + seg(0xDB, b"\x00" + b"\x01" * 64)
            + seg(0xC0, struct.pack(">BHHB", 8, h, w, 3) + b"\x01\x11\x00\x02\x11\x00\x03\x11\x00")
            + seg(0xC4, b"\x00" + bytes(dc_bits) + bytes(range(12)))
            + seg(0xC4, b"\x10\x01" + bytes(15) + b"\x00")
            + seg(0xDA, b"\x03\x01\x00\x02\x00\x03\x00\x00\x3f\x00") + data + b"\xff\xd9")


def png_rgba(w, h, pixel):
    raw = b"".join(b"\x00" + b"".join(bytes(pixel(x, y)) for x in range(w)) for y in range(h))

    def chunk(tag, body):
        return struct.pack(">I", len(body)) + tag + body + struct.pack(">I", zlib.crc32(tag + body) & 0xffffffff)

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


def frame_png(size, col):
    """A photo frame: a solid border a twelfth of the size wide around a clear window."""
    border, rgba = size // 12, hex_rgb(col) + (255,)
    return png_rgba(size, size, lambda x, y: rgba if min(x, y, size - 1 - x, size - 1 - y) < border else (0, 0, 0, 0))


# app/jalverix/PhotoPresets.java: each effect's textures (a light ground with one dark square, placed by
# the texture's number) and the frames it downloads, 864 px (frame_7 910 px) as the code draws them
EFFECTS = [("#E1BEE7", ["silk0", "silk1", "silk2"]), ("#FFCCBC", ["texture_acryl"]), ("#FFF59D", ["texture_brush"]),
           ("#B3E5FC", ["texture_watercolor"]), ("#F5F5DC", ["paper0", "paper1"]),
           ("#CFD8DC", ["penciltest0", "penciltest1", "penciltest2", "penciltest3", "penciltest4"]),
           ("#BCAAA4", ["wood_old0", "wood_old1", "wood_old2", "wood_old3", "wood_old4"]),
           ("#EF9A9A", ["wall_brick0", "wall_brick1", "wall_brick2"]), ("#BDBDBD", ["concrete0", "concrete1", "concrete2", "concrete3"]),
           ("#FFE0B2", ["wood_soft0", "wood_soft1", "wood_soft2"]), ("#E0E0E0", ["wall0", "wall1", "wall2"]),
           ("#A1887F", ["leather0", "leather1"]), ("#C5E1A5", ["knitted0", "knitted1"]), ("#80DEEA", ["marker0", "marker1"]),
           ("#FFECB3", ["texture_sand"]), ("#F8BBD0", ["glass_bump4"])]
for col, names in EFFECTS:
    light = hex_rgb(col)
    dark = tuple(v // 2 for v in light)
    for i, name in enumerate(names):
        write("files/photo_effect/%s.jpg" % name,
              jpeg(64, 64, lambda bx, by, i=i: dark if i <= bx < i + 4 and i <= by < i + 4 else light))
FRAMES = ["#8D6E63", "#E53935", "#1E88E5", "#43A047", "#FDD835", "#8E24AA", "#FB8C00", "#00897B", "#3949AB"]
for n, col in enumerate(FRAMES, 2):
    write("files/photoframe/frame_%d.png" % n, frame_png(910 if n == 7 else 864, col))

# ---------------------------------------------------------------- guess game: words as strokes in a unit square
def unit(pts):
    return [[round(x / 512.0, 3), round(y / 512.0, 3)] for x, y in pts]


def close(pts):
    return pts + pts[:1]


WORDS = [
    ("circle", [close(circle(256, 256, 200))]),
    ("square", [close(rect(70, 70, 442, 442))]),
    ("triangle", [close([(256, 60), (460, 440), (52, 440)])]),
    ("line", [[(40, 200), (472, 312)]]),
    ("zigzag", [[(30, 330), (130, 180), (220, 330), (300, 180), (390, 330), (480, 180)]]),
    ("star", [close(star_pts(256, 270, 220, 90))]),
    ("sun", [close(circle(256, 256, 100))] + [[s[0][0], s[0][1]] for s in sun_shapes()[1:]]),
    ("house", [close(rect(126, 230, 386, 440)), [(96, 230), (256, 90), (416, 230)]]),
    ("tree", [close(circle(256, 200, 130)), close(rect(226, 330, 286, 460))]),
    ("apple", [close(circle(256, 290, 150)), [(256, 140), (270, 70)]]),
    ("fish", [close([(p[0], 256 + (p[1] - 256) * 0.6) for p in circle(230, 256, 160)]), close([(380, 256), (470, 180), (470, 332)])]),
    ("moon", [close([(256 + 200 * math.cos(math.radians(a)), 256 + 200 * math.sin(math.radians(a))) for a in range(60, 301, 20)]
                    + [(420 + 184.5 * math.cos(math.radians(a)), 256 + 184.5 * math.sin(math.radians(a))) for a in range(250, 109, -20)])]),
]
write_json("game.json", {"configVersion": 3,
                         "words": [{"name": n, "strokes": [unit(s) for s in strokes]} for n, strokes in WORDS]}, True)
print("ok")
