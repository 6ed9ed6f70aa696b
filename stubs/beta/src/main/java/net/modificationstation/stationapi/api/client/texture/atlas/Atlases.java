// Stand-in for StationAPI's atlases: each added texture must exist as a PNG under assets/<namespace>/stationapi/textures/ and takes the next index.
package net.modificationstation.stationapi.api.client.texture.atlas;

import java.util.ArrayList;
import java.util.List;
import net.modificationstation.stationapi.api.util.Identifier;

public class Atlases {
    public static class Texture { public final int index; Texture(int index) { this.index = index; } }
    public static class Atlas {
        public final List<Texture> textures = new ArrayList<>(); private final int first;
        Atlas(int first) { this.first = first; }
        public Texture addTexture(Identifier id) {
            if (Atlases.class.getResource("/assets/" + id.namespace() + "/stationapi/textures/" + id.path() + ".png") == null) throw new IllegalArgumentException("no texture " + id);
            Texture t = new Texture(first + textures.size()); textures.add(t); return t;
        }
    }
    private static final Atlas terrain = new Atlas(256), items = new Atlas(256);
    public static Atlas getTerrain() { return terrain; }
    public static Atlas getGuiItems() { return items; }
}
