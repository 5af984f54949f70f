// Stand-in for the game.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    public final EntityType<?> type;
    public final Level level;
    public boolean alive = true, removed, inWater, inLava;
    public int fireTicks;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public boolean m_6084_() { return alive; }
    public boolean m_213877_() { return removed; }
    /**
     * Always (0, 64, 0) here, where the game gives the entity's own block.
     */
    public BlockPos m_20183_() { return new BlockPos(0, 64, 0); }
    public boolean m_20069_() { return inWater; }
    public boolean m_20077_() { return inLava; }
    public void m_7311_(int ticks) { fireTicks = ticks; }
    public void m_20095_() { fireTicks = 0; }
}
