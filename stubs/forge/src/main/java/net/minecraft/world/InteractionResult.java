// Stand-in for Minecraft 1.20.1's InteractionResult.
package net.minecraft.world;

/**
 * Lacks CONSUME and FAIL, which Minecraft's InteractionResult also has.
 */
public enum InteractionResult { SUCCESS, PASS }
