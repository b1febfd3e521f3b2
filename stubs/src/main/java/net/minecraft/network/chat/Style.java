// Stand-in for Minecraft's Style: an immutable text style (colour, bold/italic/underline/strikethrough/obfuscated, click event).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Style has no equals here, so two styles with the same fields compare unequal, unlike the game's,
 * which compares every field.
 */
public class Style {
    public static final Style f_131099_ = new Style(null, null, null, null, null, null, null);
    private final ChatFormatting color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;
    private final ClickEvent clickEvent;

    private Style(ChatFormatting color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, ClickEvent clickEvent) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.clickEvent = clickEvent;
    }

    public Style m_131140_(ChatFormatting color) {
        return new Style(color != null && color.m_126761_() ? color : null, bold, italic, underlined, strikethrough, obfuscated, clickEvent);
    }

    public Style m_131162_(Boolean underlined) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent);
    }

    public Style m_131142_(ClickEvent clickEvent) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent);
    }

    public Style m_131157_(ChatFormatting format) {
        return switch (format) {
            case BOLD -> new Style(color, true, italic, underlined, strikethrough, obfuscated, clickEvent);
            case ITALIC -> new Style(color, bold, true, underlined, strikethrough, obfuscated, clickEvent);
            case UNDERLINE -> m_131162_(true);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated, clickEvent);
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true, clickEvent);
            case RESET -> f_131099_;
            default -> m_131140_(format);
        };
    }
}
