// Stand-in for Forge.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class LivingEvent extends Event {
    private final Entity entity;

    public LivingEvent(Entity entity) { this.entity = entity; }
    /**
     * Gives Entity, where Forge's gives LivingEntity.
     */
    public Entity getEntity() { return entity; }

    public static class LivingTickEvent extends LivingEvent {
        public LivingTickEvent(Entity entity) { super(entity); }
    }
}
