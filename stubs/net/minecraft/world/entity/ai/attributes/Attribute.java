// Stand-in for the game: an attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
