// Stand-in for Forge's DistExecutor: runs code for the running dist only.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class DistExecutor { public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> run) { if (FMLEnvironment.dist == dist) run.get().run(); } }
