// Stand-in for Minecraft's BufferBuilder (plain, written from the mod's callers).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public record Vertex(float x, float y, float z, int r, int g, int b, int a) {}
    final List<Vertex> vertices = new ArrayList<>();
    private final Vector3f pos = new Vector3f();
    private int r, g, b, a;

    /**
     * Mode and format are ignored here; Minecraft's BufferBuilder lays vertices out by that
     * format.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices.clear(); }
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { pose.transformPosition(x, y, z, pos); return this; }
    public VertexConsumer m_6122_(int r, int g, int b, int a) { this.r = r; this.g = g; this.b = b; this.a = a; return this; }
    public void m_5752_() { vertices.add(new Vertex(pos.x, pos.y, pos.z, r, g, b, a)); }
}
