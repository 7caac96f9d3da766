package app.theme;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontWeight;

public abstract class FontFamilies {
    private static final FontFamily family;

    static {
        // The family is built once when the class loads. Every getFamily call returns that same
        // instance, with five entries, each paired with its own weight.
        family = FontFamilyKt.FontFamily(
                FontKt.b(2131296258, FontWeight.Companion.d(), 0, 0, 12, null),
                FontKt.b(2131296260, FontWeight.Companion.f(), 0, 0, 12, null),
                FontKt.b(2131296259, FontWeight.Companion.e(), 0, 0, 12, null),
                FontKt.b(2131296261, FontWeight.Companion.g(), 0, 0, 12, null),
                FontKt.b(2131296257, FontWeight.Companion.b(), 0, 0, 12, null)
        );
    }

    public static final FontFamily getFamily() {
        return family;
    }
}
