// Stand-in for Forge's mod loading: reads mods.toml, constructs the @Mod class, registers its @Mod.EventBusSubscriber classes, fills the registries and posts client setup.
package net.minecraftforge.fml.javafmlmod;

import java.net.URI;
import java.nio.file.*;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public class FMLModLoader {
    private static boolean loaded;
    public static synchronized void load(Dist dist) throws Exception {
        if (loaded) return; loaded = true; FMLEnvironment.dist = dist;
        var toml = FMLModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        var id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
        // Only the first modId in mods.toml is taken, whereas Forge loads every [[mods]] entry.
        id.find(); String modId = id.group(1); Language.load(modId);
        URI uri = URI.create(toml.toString().replaceFirst("META-INF/mods.toml$", ""));
        Path root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, java.util.Map.of()).getPath("/") : Paths.get(uri);
        List<Class<?>> classes = new ArrayList<>();
        try (var files = Files.walk(root)) { for (Path p : files.filter(p -> p.toString().endsWith(".class")).toList()) classes.add(Class.forName(root.relativize(p).toString().replaceFirst("^/", "").replace('/', '.').replaceFirst("\\.class$", ""))); }
        var modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)) c.getConstructor().newInstance();
        for (Class<?> c : classes) {
            var sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && sub.modid().equals(modId) && List.of(sub.value()).contains(dist)) (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // One RegisterEvent serves all registries here, whereas Forge posts one per registry.
        modBus.post(new RegisterEvent());
        if (dist == Dist.CLIENT) { var setup = new FMLClientSetupEvent(); modBus.post(setup); setup.work.forEach(Runnable::run); }
    }
}
