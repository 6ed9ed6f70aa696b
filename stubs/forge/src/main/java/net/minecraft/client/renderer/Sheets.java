// Stand-in for Minecraft 1.20.1's Sheets.
package net.minecraft.client.renderer;

public class Sheets { private static final RenderType SOLID = new RenderType("solid_block_sheet"); public static RenderType m_110790_() { return SOLID; } }
