// Stand-in for Minecraft's Tesselator (plain, written from the mod's callers).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    public final List<List<BufferBuilder.Vertex>> drawn = new ArrayList<>();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() { return INSTANCE; }
    public BufferBuilder m_85915_() { return builder; }
    /**
     * Keeps a copy instead of drawing, unlike Minecraft.
     */
    public void m_85914_() { drawn.add(List.copyOf(builder.vertices)); builder.vertices.clear(); }
}
