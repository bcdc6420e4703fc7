// Stand-in for Minecraft's Component (plain, written from the mod's callers).
package net.minecraft.network.chat;

public class Component {
    private final String key;

    private Component(String key) { this.key = key; }
    public static Component m_237115_(String key) { return new Component(key); }
    // No language files here: the text is the key.
    public String getString() { return key; }
}
