// Stand-in for Minecraft's ProfilerFiller: keeps the stack of open profiler sections (no timing).
package net.minecraft.util.profiling;

import java.util.ArrayDeque;
import java.util.Deque;

public class ProfilerFiller {
    private final Deque<String> sections = new ArrayDeque<>();

    public void m_6180_(String name) { sections.push(name); }

    public void m_7238_() {
        if (sections.isEmpty()) throw new IllegalStateException("profiler pop with no section pushed");
        sections.pop();
    }
}
