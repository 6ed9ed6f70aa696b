/*
 * Mod entry point: it registers the engine menu type on the mod event bus and calls
 * TrainNetwork.register. The menu factory is EngineMenu's buffer constructor, so whoever opens the
 * menu must write the cart's entity id first.
 */
package de.obnevio.minecartrevival;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(MinecartRevival.ID)
public final class MinecartRevival {
    public static final String ID = "minecartrevival";
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, ID);
    public static final RegistryObject<MenuType<EngineMenu>> MENU = MENUS.register("engine", () -> IForgeMenuType.create(EngineMenu::new));

    public MinecartRevival() {
        MENUS.register(FMLJavaModLoadingContext.get().getModEventBus());
        TrainNetwork.register();
    }
}
