// Stand-in for Minecraft's FallingBlock (plain, written from the mod's callers).
package net.minecraft.world.level.block;

public class FallingBlock extends Block {
    public FallingBlock(String path, SoundType sound, float destroySpeed) { super(path, sound, destroySpeed); }
}
