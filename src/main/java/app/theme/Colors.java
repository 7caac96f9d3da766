package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colors are created once when the class loads. accent and primary use the same constant but are
 * separate fields, so changing one value does not change the other. tertiary has no getter, so
 * changing it affects nothing outside this class.
 */
public abstract class Colors {
    private static final long error;
    private static final long success;
    private static final long info;
    private static final long accent;
    private static final long onSurface;
    private static final long primary;
    private static final long surface;
    private static final long background;
    // Defined but not exposed through a getter.
    private static final long tertiary;

    static {
        error = ColorKt.Color(4278218592L);
        success = ColorKt.Color(4278353779L);
        info = ColorKt.Color(4282729797L);
        accent = ColorKt.Color(4281035645L);
        onSurface = ColorKt.Color(4291054942L);
        primary = ColorKt.Color(4281035645L);
        surface = ColorKt.Color(4291940817L);
        background = ColorKt.Color(4294375158L);
        tertiary = ColorKt.Color(4279542409L);
    }

    public static final long getError() {
        return error;
    }

    public static final long getSuccess() {
        return success;
    }

    public static final long getInfo() {
        return info;
    }

    public static final long getPrimary() {
        return primary;
    }

    public static final long getOnSurface() {
        return onSurface;
    }

    public static final long getAccent() {
        return accent;
    }

    public static final long getSurface() {
        return surface;
    }

    public static final long getBackground() {
        return background;
    }
}
