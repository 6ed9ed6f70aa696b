/*
 * Acts as a Fabric language adapter that, when constructed, calls getRootPaths on every loaded mod
 * and discards the results, then creates each entrypoint through the default adapter unchanged.
 */
package de.obnevio.minecartrevival.beta;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.LanguageAdapter;
import net.fabricmc.loader.api.LanguageAdapterException;
import net.fabricmc.loader.api.ModContainer;

public final class BootstrapAdapter implements LanguageAdapter {
    public BootstrapAdapter() { for (ModContainer mod : FabricLoader.getInstance().getAllMods()) mod.getRootPaths(); }
    @Override public <T> T create(ModContainer mod, String value, Class<T> type) throws LanguageAdapterException { return LanguageAdapter.getDefault().create(mod, value, type); }
}
