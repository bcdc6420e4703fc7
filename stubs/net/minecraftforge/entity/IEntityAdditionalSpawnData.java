// Stand-in for Forge's IEntityAdditionalSpawnData (plain, written from the mod's callers).
package net.minecraftforge.entity;

import net.minecraft.network.FriendlyByteBuf;

public interface IEntityAdditionalSpawnData {
    void writeSpawnData(FriendlyByteBuf buffer);
    void readSpawnData(FriendlyByteBuf buffer);
}
