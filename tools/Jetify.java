// Build step (run by aapt.sh): material-dialogs 0.9.6.0, materialprogressbar, rxlifecycle 1.0 and rxbinding 0.4.0 were compiled against
// the old android.support libraries; this rewrites their class files to the androidx classes that the build carries.
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Rewrites every .class file found recursively under each directory argument, in place, renaming
 * internal class names that start with an old support-library prefix to a new prefix. The
 * anonymous remapper tries prefixes in insertion order and uses the first match, so more specific
 * entries must come before broader ones. Each file is read, run through an ASM ClassRemapper into
 * a ClassWriter, and written back over itself.
 */
public class Jetify {
    public static void main(String[] dirs) throws Exception {
        // LinkedHashMap keeps insertion order, which the first-match loop in the remapper depends
        // on.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("android/support/annotation/", "androidx/annotation/");
        map.put("android/support/v4/content/res/", "androidx/core/content/res/");
        map.put("android/support/v4/content/", "androidx/core/content/");
        map.put("android/support/v4/graphics/drawable/", "androidx/core/graphics/drawable/");
        map.put("android/support/v4/util/", "androidx/collection/");
        map.put("android/support/v4/graphics/", "androidx/core/graphics/");
        map.put("android/support/v4/view/", "androidx/core/view/");
        map.put("android/support/v4/app/", "androidx/fragment/app/");
        map.put("android/support/v7/app/", "androidx/appcompat/app/");
        // These exact-class entries must stay above the v7/widget/ catch-all, or TintTypedArray
        // would become androidx/recyclerview/widget/TintTypedArray.
        map.put("android/support/v7/widget/TintTypedArray", "androidx/appcompat/widget/TintTypedArray");
        map.put("android/support/v7/widget/AppCompatEditText", "androidx/appcompat/widget/AppCompatEditText");
        map.put("android/support/v7/widget/", "androidx/recyclerview/widget/");
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : map.entrySet()) {
                    // Keeps the suffix after the prefix: android/support/v4/util/ArrayMap becomes
                    // androidx/collection/ArrayMap.
                    if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
                }
                // Names matching no prefix, such as java/lang/String, are left unchanged.
                return name;
            }
        };
        for (String dir : dirs) {
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    // With flags 0, max stack sizes and frames are copied from the reader rather
                    // than recomputed.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(Files.readAllBytes(p)).accept(new ClassRemapper(writer, remapper), 0);
                    // A rerun leaves remapped files unchanged, since androidx names match no key.
                    Files.write(p, writer.toByteArray());
                }
            }
        }
    }
}
