// Stand-in for Minecraft 1.20.1's Camera: where the frame is seen from.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public record Camera(Vec3 m_90583_) {}
