// Stand-in for StationAPI's Namespace: makes the identifiers of a mod.
package net.modificationstation.stationapi.api.util;

public record Namespace(String name) {
    public static Namespace of(String name) { return new Namespace(name); }
    public Identifier id(String path) { return new Identifier(name, path); }
}
