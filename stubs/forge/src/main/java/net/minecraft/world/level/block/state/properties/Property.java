// Stand-in for Minecraft 1.20.1's block state Property: a named value with its default.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name, T initial) {}
