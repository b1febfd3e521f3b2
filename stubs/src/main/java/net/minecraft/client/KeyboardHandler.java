// Stand-in for Minecraft's KeyboardHandler: keyPress sets the matching key mapping down on press/repeat and up on release.
package net.minecraft.client;

public class KeyboardHandler {
    /**
     * Only sets held state; Minecraft's keyPress also counts presses.
     */
    public void m_90893_(long window, int key, int scancode, int action, int modifiers) {
        KeyMapping.m_90835_(key, action != 0);
    }
}
