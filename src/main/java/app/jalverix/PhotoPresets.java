/*
 * Builds the fixed menus of photo decorations. createColorEffects returns named texture effects,
 * each with an integer id and an array of image addresses under one shared base path.
 * createPhotoFrames returns frames that pair an image source with pixel dimensions and a preview
 * drawable. Each call constructs new lists and objects, so a caller can change its result without
 * affecting later calls, and list order is insertion order.
 */
package app.jalverix;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.ColorEffectOnLine;
import com.minovex.learn.to.draw.bean.PhotoFrame;

import java.util.ArrayList;
import java.util.List;

public class PhotoPresets {

    /**
     * Entries come back in the order added, starting with the one that carries no images. The
     * integer ids are not in list order, so an entry's position cannot be worked out from its id.
     */
    public static List<ColorEffectOnLine> createColorEffects() {
        List<ColorEffectOnLine> data = new ArrayList<>();

        // The only effect with an empty address array, so code that indexes into its images finds
        // length zero.
        data.add(new ColorEffectOnLine(
                "Remove Effect"
                , 2131231405
                , new String[]{}
        ));

        // Image names are numbered from 0, so Silk's three addresses end silk0 to silk2; each
        // address is built by concatenating the base path with the file name.
        data.add(new ColorEffectOnLine(
                "Silk"
                , 2131231421
                , new String[]{
                "https://cdn.example/photo_effect/" + "silk0.jpg"
                , "https://cdn.example/photo_effect/" + "silk1.jpg"
                , "https://cdn.example/photo_effect/" + "silk2.jpg"
        }));

        data.add(new ColorEffectOnLine(
                "Acryl"
                , 2131231414
                , new String[]{
                "https://cdn.example/photo_effect/" + "texture_acryl.jpg"
        }));

        data.add(new ColorEffectOnLine(
                "Brush"
                , 2131231415
                , new String[]{
                "https://cdn.example/photo_effect/" + "texture_brush.jpg"
        }));

        data.add(new ColorEffectOnLine(
                "Watercolor"
                , 2131231416
                , new String[]{
                "https://cdn.example/photo_effect/" + "texture_watercolor.jpg"

        }));

        data.add(new ColorEffectOnLine(
                "Paper"
                , 2131231418
                , new String[]{
                "https://cdn.example/photo_effect/" + "paper0.jpg"
                , "https://cdn.example/photo_effect/" + "paper1.jpg"
        }));
        // Pencil and Old Wood have the most images, five each, numbered 0 to 4.
        data.add(new ColorEffectOnLine(
                "Pencil"
                , 2131231417
                , new String[]{
                "https://cdn.example/photo_effect/" + "penciltest0.jpg"
                , "https://cdn.example/photo_effect/" + "penciltest1.jpg"
                , "https://cdn.example/photo_effect/" + "penciltest2.jpg"
                , "https://cdn.example/photo_effect/" + "penciltest3.jpg"
                , "https://cdn.example/photo_effect/" + "penciltest4.jpg"
        }));

        data.add(new ColorEffectOnLine("Old Wood"
                , 2131231419
                , new String[]{
                "https://cdn.example/photo_effect/" + "wood_old0.jpg"
                , "https://cdn.example/photo_effect/" + "wood_old1.jpg"
                , "https://cdn.example/photo_effect/" + "wood_old2.jpg"
                , "https://cdn.example/photo_effect/" + "wood_old3.jpg"
                , "https://cdn.example/photo_effect/" + "wood_old4.jpg"
        }));

        data.add(new ColorEffectOnLine("Brick Wall"
                , 2131231420
                , new String[]{
                "https://cdn.example/photo_effect/" + "wall_brick0.jpg"
                , "https://cdn.example/photo_effect/" + "wall_brick1.jpg"
                , "https://cdn.example/photo_effect/" + "wall_brick2.jpg"
        }));

        // Concrete has four numbered images, 0 to 3.
        data.add(new ColorEffectOnLine("Concrete"
                , 2131231406
                , new String[]{
                "https://cdn.example/photo_effect/" + "concrete0.jpg"
                , "https://cdn.example/photo_effect/" + "concrete1.jpg"
                , "https://cdn.example/photo_effect/" + "concrete2.jpg"
                , "https://cdn.example/photo_effect/" + "concrete3.jpg"
        }));

        data.add(new ColorEffectOnLine("Soft Wood"
                , 2131231407
                , new String[]{
                "https://cdn.example/photo_effect/" + "wood_soft0.jpg"
                , "https://cdn.example/photo_effect/" + "wood_soft1.jpg"
                , "https://cdn.example/photo_effect/" + "wood_soft2.jpg"
        }));

        data.add(new ColorEffectOnLine("Wall"
                , 2131231408
                , new String[]{
                "https://cdn.example/photo_effect/" + "wall0.jpg"
                , "https://cdn.example/photo_effect/" + "wall1.jpg"
                , "https://cdn.example/photo_effect/" + "wall2.jpg"
        }));

        data.add(new ColorEffectOnLine("Leather"
                , 2131231409
                , new String[]{
                "https://cdn.example/photo_effect/" + "leather0.jpg"
                , "https://cdn.example/photo_effect/" + "leather1.jpg"
        }));

        data.add(new ColorEffectOnLine("Knitted"
                , 2131231410
                , new String[]{
                "https://cdn.example/photo_effect/" + "knitted0.jpg"
                , "https://cdn.example/photo_effect/" + "knitted1.jpg"
        }));

        data.add(new ColorEffectOnLine("Marker"
                , 2131231411
                , new String[]{
                "https://cdn.example/photo_effect/" + "marker0.jpg"
                , "https://cdn.example/photo_effect/" + "marker1.jpg"
        }));

        // Sand, like Acryl, Brush, Watercolor and Plasticine, lists a single image.
        data.add(new ColorEffectOnLine("Sand"
                , 2131231412
                , new String[]{
                "https://cdn.example/photo_effect/" + "texture_sand.jpg"
        }));

        // The single file name, glass_bump4, differs from the label, so the label and the image
        // name are independent.
        data.add(new ColorEffectOnLine("Plasticine"
                , 2131231413
                , new String[]{
                "https://cdn.example/photo_effect/" + "glass_bump4.jpg"
        }));

        return data;
    }


    /**
     * The first frame has no image source and zero size, the next two use bundled drawables, and
     * the remaining nine load PNG files from a base path joined to a numbered file name.
     */
    public static List<PhotoFrame> createPhotoFrames() {
        List<PhotoFrame> data = new ArrayList<>();
        // Reassigned for each remote frame; each PhotoFrame keeps the string passed at its own
        // call, so later reassignment leaves earlier frames unchanged.
        String url;

        // Its integer matches the id of the Remove Effect entry in createColorEffects.
        data.add(new PhotoFrame(null, 0, 0, 2131231405));

        data.add(new PhotoFrame(R.drawable.fra_s, 864, 864, R.drawable.photo_552));

        data.add(new PhotoFrame(R.drawable.fra_st, 864, 864, R.drawable.photo_553));

        url = "https://cdn.example/" + "photoframe/frame_2.png";
        data.add(new PhotoFrame(url, 864, 864, R.drawable.photo_555));

        url = "https://cdn.example/" + "photoframe/frame_3.png";
        data.add(new PhotoFrame(url, 864, 864, R.drawable.photo_556));

        url = "https://cdn.example/" + "photoframe/frame_4.png";
        data.add(new PhotoFrame(url, 864, 864, R.drawable.photo_557));

        url = "https://cdn.example/" + "photoframe/frame_5.png";
        data.add(new PhotoFrame(url, 864, 864, R.drawable.photo_558));

        url = "https://cdn.example/" + "photoframe/frame_6.png";
        data.add(new PhotoFrame(url, 864, 864, R.drawable.photo_559));

        url = "https://cdn.example/" + "photoframe/frame_7.png";
        // frame_7 is the only frame at 910 by 910; every other frame except the empty first one is
        // 864 square.
        data.add(new PhotoFrame(url, 910, 910, R.drawable.photo_560));

        url = "https://cdn.example/" + "photoframe/frame_8.png";
        data.add(new PhotoFrame(url, 864, 864, R.drawable.photo_561));

        url = "https://cdn.example/" + "photoframe/frame_9.png";
        data.add(new PhotoFrame(url, 864, 864, R.drawable.photo_562));

        // frame_10 pairs with photo_554, while frames 2 to 9 pair with photo_555 to photo_562 in
        // sequence.
        url = "https://cdn.example/" + "photoframe/frame_10.png";
        data.add(new PhotoFrame(url, 864, 864, R.drawable.photo_554));

        return data;
    }

}
