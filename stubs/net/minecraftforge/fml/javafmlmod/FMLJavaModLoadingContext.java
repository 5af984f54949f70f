// Stand-in for Forge.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class FMLJavaModLoadingContext extends ModLoadingContext {
    private final EventBus modBus = new EventBus();
    private String configPrefix;
    private Runnable readConfig;

    public static FMLJavaModLoadingContext get() { return (FMLJavaModLoadingContext) current; }
    public EventBus getModEventBus() { return modBus; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        readConfig = () -> spec.load(Path.of(configPrefix + type.name().toLowerCase() + ".toml"));
    }

    // Constructs the mod while its context is current, registers its handlers, then reads its config.
    public static FMLJavaModLoadingContext load(Class<?> modClass, Path gameDir) throws Exception {
        var context = new FMLJavaModLoadingContext();
        context.configPrefix = Files.createDirectories(gameDir.resolve("config")).resolve(modClass.getAnnotation(Mod.class).value()) + "-";
        current = context;
        modClass.getConstructor().newInstance();
        for (Class<?> nested : modClass.getClasses()) {
            if (nested.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(nested);
        }
        context.readConfig.run();
        context.modBus.post(new ModConfigEvent.Loading());
        return context;
    }

    /**
     * Rereads on the caller's thread, while Forge reloads from its config file watcher.
     */
    public void reload() throws Exception {
        readConfig.run();
        modBus.post(new ModConfigEvent.Reloading());
    }
}
