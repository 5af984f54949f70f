// Stand-in for the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance extends HashMap<UUID, AttributeModifier> {
    public AttributeModifier m_22111_(UUID id) { return get(id); }
    public void m_22120_(UUID id) { remove(id); }

    // As in the game, a second modifier with an id already held is refused.
    public void m_22118_(AttributeModifier modifier) {
        if (putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException();
    }
}
