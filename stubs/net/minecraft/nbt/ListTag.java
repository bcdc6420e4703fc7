// Stand-in for Minecraft's ListTag (plain, written from the mod's callers).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override public byte getId() { return 9; }
    @Override public ListTag copy() {
        ListTag c = new ListTag();
        list.forEach(t -> c.add(t.copy()));
        return c;
    }

    /**
     * Accepts a tag of any type; Minecraft throws when it differs from the list's element type.
     */
    public boolean add(Tag tag) { return list.add(tag); }
    public int size() { return list.size(); }
    public CompoundTag m_128728_(int i) { return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    byte elementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }
}
