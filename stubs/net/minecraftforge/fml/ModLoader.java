// Stand-in for Forge's ModLoader (plain, written from the mod's callers).
package net.minecraftforge.fml;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static Dist dist = Dist.DEDICATED_SERVER;
    private static boolean loaded;

    private ModLoader() {}

    public static Dist dist() { return dist; }

    public static synchronized void load(Class<?> modClass, Dist d) {
        // Any later call returns at once, whatever dist or mod class it is given.
        if (loaded) return;
        String modid = modClass.getAnnotation(Mod.class).value();
        loaded = true;
        dist = d;
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        try {
            modClass.getConstructor().newInstance();
            for (Class<?> c : classesBeside(modClass)) {
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s != null && Arrays.asList(s.value()).contains(d) && (s.modid().isEmpty() || s.modid().equals(modid)))
                    (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        } catch (Exception e) {
            Throwable t = e instanceof InvocationTargetException i ? i.getCause() : e;
            throw t instanceof RuntimeException r ? r : new IllegalStateException(t);
        }
        // Forge posts RegisterEvent once for each registry; here a single event is posted for them
        // all.
        modBus.post(new RegisterEvent());
        if (d == Dist.CLIENT) {
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            modBus.post(setup);
            setup.runWork();
            modBus.post(new RegisterGuiOverlaysEvent());
        }
    }

    // As FML's annotation scan: every class under the mod's package in its classes folder or jar.
    private static List<Class<?>> classesBeside(Class<?> modClass) throws Exception {
        Path src = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> out = new ArrayList<>();
        try (FileSystem jar = Files.isDirectory(src) ? null : FileSystems.newFileSystem(src)) {
            Path root = jar == null ? src : jar.getPath("/");
            List<String> names;
            try (Stream<Path> s = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
                names = s.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class") && !n.contains("-")).sorted().toList();
            }
            for (String n : names) out.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
        }
        return out;
    }
}
