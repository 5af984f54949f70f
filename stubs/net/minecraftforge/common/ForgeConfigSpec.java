// Stand-in for Forge: a config spec, whose file night-config reads.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;
import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.FileConfig;

public class ForgeConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private Config config;

    // Missing or invalid values take their defaults, which are written back.
    public void load(Path file) {
        FileConfig read = FileConfig.builder(file).sync().build();
        read.load();
        if (spec.correct(read) > 0) read.save();
        config = read;
    }

    public static class Builder {
        private final ForgeConfigSpec built = new ForgeConfigSpec();
        private String section = "";

        public void push(String name) { section += name + "."; }
        public void pop() { section = section.replaceAll("[^.]*\\.$", ""); }
        public ForgeConfigSpec build() { return built; }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> valid) {
            built.spec.defineList(section + name, defaultValue, valid);
            return new ConfigValue<>(built, section + name);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            built.spec.defineInRange(section + name, defaultValue, min, max);
            return new DoubleValue(built, section + name);
        }
    }

    public record ConfigValue<T>(ForgeConfigSpec spec, String path) {
        /**
         * Before load this fails on a null config, while Forge checks first and throws
         * IllegalStateException.
         */
        public T get() { return spec.config.get(path); }
    }

    public record DoubleValue(ForgeConfigSpec spec, String path) {
        public Double get() { return spec.config.get(path); }
    }
}
