// Stand-in for the game.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

public class GoalSelector extends ArrayList<NearestAttackableTargetGoal<?>> {
    /**
     * Priority is ignored here.
     */
    public void m_25352_(int priority, NearestAttackableTargetGoal<?> goal) { add(goal); }
}
