// Stand-in for Forge's FMLClientSetupEvent (plain, written from the mod's callers).
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable r) { work.add(r); }

    // The loader calls this once every handler has seen the event, as the game's main thread does.
    public void runWork() { work.forEach(Runnable::run); work.clear(); }
}
