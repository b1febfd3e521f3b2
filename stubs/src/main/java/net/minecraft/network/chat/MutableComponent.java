// Stand-in for Minecraft's MutableComponent: a Component whose style and siblings can be changed; its string is its text, a translatable one printing its key and arguments.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public String getString() {
        StringBuilder out = new StringBuilder(text != null ? text : key);
        if (text == null && args.length > 0) {
            out.append(Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).collect(Collectors.joining(", ", " [", "]")));
        }
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, key, args.clone());
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * This replaces the whole style, unlike the game, where this call lays the given style's set
     * fields over the current one.
     */
    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_6270_(Style style) {
        return m_130948_(style);
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        return m_130948_(style.m_131157_(format));
    }

    public String toString() {
        return getString();
    }
}
