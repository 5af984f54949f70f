// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPES = new Registry<>();

    static {
        ENTITY_TYPES.register("minecraft:zombie", EntityType.f_20501_);
        ENTITY_TYPES.register("minecraft:drowned", EntityType.f_20562_);
        ENTITY_TYPES.register("minecraft:husk", EntityType.f_20458_);
    }

    public static class Registry<V> {
        private final Map<V, String> ids = new HashMap<>();

        public <T extends V> T register(String id, T value) { ids.put(value, id); return value; }
        public String getKey(V value) { return ids.get(value); }
        /**
         * Unknown ids give null, while Forge's entity registry gives its default type.
         */
        public V getValue(String id) { return ids.keySet().stream().filter(v -> ids.get(v).equals(id)).findFirst().orElse(null); }
    }
}
