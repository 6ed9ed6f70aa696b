// Stand-in for Fabric's ModContainer: a mod's id and the roots its files lie under.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

public class ModContainer {
    public final String id; private final List<Path> roots;
    public ModContainer(String id, List<Path> roots) { this.id = id; this.roots = roots; }
    public List<Path> getRootPaths() { return roots; }
}
