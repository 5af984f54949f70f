// Stand-in for the game.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public class Mob extends Entity {
    public final GoalSelector f_21346_ = new GoalSelector();
    private final AttributeInstance speed = new AttributeInstance();

    public Mob(EntityType<?> type, Level level) { super(type, level); }

    /**
     * Attributes other than f_22279_ give null here.
     */
    public AttributeInstance m_21051_(Attribute attribute) { return attribute == Attributes.f_22279_ ? speed : null; }
}
