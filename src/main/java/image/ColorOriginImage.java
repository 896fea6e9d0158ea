package image;

/**
 * The line art a coloring is made from, as ColorDrawInitTask hands it to the coloring screen.
 */
public interface ColorOriginImage {
}
