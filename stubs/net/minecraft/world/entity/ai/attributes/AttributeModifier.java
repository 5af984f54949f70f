// Stand-in for the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, String name, double m_22218_, Operation operation) {
    public enum Operation { MULTIPLY_TOTAL }
}
