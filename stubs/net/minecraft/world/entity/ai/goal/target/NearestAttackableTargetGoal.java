// Stand-in for the game.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;
import net.minecraft.world.entity.*;

public record NearestAttackableTargetGoal<T extends Entity>(Mob mob, Class<T> type, int interval, boolean see, boolean reach, Predicate<Entity> predicate) {
    /**
     * Interval, sight and reach go unused.
     */
    public boolean accepts(Entity target) { return type.isInstance(target) && predicate.test(target); }
}
