// Stand-in for Minecraft's VertexFormat (plain, written from the mod's callers).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }
}
