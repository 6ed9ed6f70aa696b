// Stand-in for Fabric's LanguageAdapter: makes a mod's entrypoint objects; the default one by the class's no-argument constructor.
package net.fabricmc.loader.api;

public interface LanguageAdapter {
    <T> T create(ModContainer mod, String value, Class<T> type) throws LanguageAdapterException;
    static LanguageAdapter getDefault() {
        return new LanguageAdapter() {
            // Only a class name with a no-argument constructor is handled here, unlike Fabric's
            // default adapter, which also takes Class::member values.
            @Override public <T> T create(ModContainer mod, String value, Class<T> type) throws LanguageAdapterException {
                try { return type.cast(Class.forName(value).getConstructor().newInstance()); } catch (ReflectiveOperationException e) { throw new LanguageAdapterException(e); }
            }
        };
    }
}
