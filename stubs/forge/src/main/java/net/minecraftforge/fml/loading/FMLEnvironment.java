// Stand-in for Forge's FMLEnvironment: the running dist, the launcher's choice.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment { public static Dist dist = Dist.CLIENT; }
