// Stand-in for Forge's IEventBus (plain, written from the mod's callers).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);
    void register(Object classOrInstance);
    boolean post(Event event);
}
