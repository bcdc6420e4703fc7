// Stand-in for Minecraft's FriendlyByteBuf (plain, written from the mod's callers).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public void writeBoolean(boolean v) { buf.writeBoolean(v); }
    public boolean readBoolean() { return buf.readBoolean(); }
    public void writeFloat(float v) { buf.writeFloat(v); }
    public float readFloat() { return buf.readFloat(); }

    public FriendlyByteBuf m_130130_(int v) {
        for (; (v & ~0x7F) != 0; v >>>= 7) buf.writeByte(v & 0x7F | 0x80);
        buf.writeByte(v);
        return this;
    }

    /**
     * Reads with no length limit; Minecraft throws on a VarInt longer than five bytes.
     */
    public int m_130242_() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    /**
     * Writes no tag data after the count, unlike Minecraft.
     */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            m_130130_(BuiltInRegistries.ITEM.getId(stack.m_41720_()));
            buf.writeByte(stack.getCount());
        }
        return this;
    }

    public ItemStack m_130267_() {
        return readBoolean() ? new ItemStack(BuiltInRegistries.ITEM.byId(m_130242_()), buf.readByte()) : ItemStack.f_41583_;
    }
}
