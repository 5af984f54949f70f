// Stand-in for Forge.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public abstract class ModLoadingContext {
    protected static ModLoadingContext current;

    public static ModLoadingContext get() { return current; }
    public abstract void registerConfig(ModConfig.Type type, ForgeConfigSpec spec);
}
