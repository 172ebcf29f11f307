/*
 * Holds a width and a height; the fields are public, so callers can use the getters or read and
 * write the fields directly.
 */
package jalroLia.core.common.util.support;

public class ScreenSize {
    public int width;
    public int height;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
