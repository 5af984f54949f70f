// Stand-in for the game.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class Level {
    public boolean clientSide, day = true, sky = true;

    public boolean m_5776_() { return clientSide; }
    public boolean m_46461_() { return day; }
    /**
     * Ignores pos, unlike the game.
     */
    public boolean m_45527_(BlockPos pos) { return sky; }
}
