// Stand-in for the game.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> f_20501_ = new EntityType<>(), f_20562_ = new EntityType<>(), f_20458_ = new EntityType<>();
}
