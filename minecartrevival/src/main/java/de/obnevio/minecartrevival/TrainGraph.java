/*
 * Stores train links as undirected UUID pairs in a level's saved data, loaded and saved as a
 * "links" list. link checks a new edge against the train rules before adding it, and unlink
 * removes every edge of a cart. Both then refresh the mcrManaged flag on the affected carts.
 * component and ordered read the same edge list, by breadth-first search and by walking a chain
 * from its engine.
 */
package de.obnevio.minecartrevival;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.MinecartFurnace;
import net.minecraft.world.level.saveddata.SavedData;

/** Saved-data link store. Cart entities and block positions are never used as keys. */
public final class TrainGraph extends SavedData {
    public record Edge(UUID a, UUID b) {
        boolean has(UUID id) {
            return a.equals(id) || b.equals(id);
        }

        UUID other(UUID id) {
            return a.equals(id) ? b : a;
        }
    }

    private final List<Edge> edges = new ArrayList<>();

    /**
     * Returns the level's single instance, loading it from storage or creating an empty one.
     */
    public static TrainGraph get(ServerLevel level) {
        return level.m_8895_().m_164861_(TrainGraph::load, TrainGraph::new, "minecartrevival_trains");
    }

    public List<Edge> edges() {
        return List.copyOf(edges);
    }

    /**
     * Linear scan over all edges; an id that appears in no edge gives an empty list.
     */
    public List<UUID> neighbors(UUID id) {
        return edges.stream().filter(edge -> edge.has(id)).map(edge -> edge.other(id)).toList();
    }

    public Set<UUID> component(UUID start) {
        var result = new HashSet<UUID>();
        var queue = new ArrayDeque<UUID>();
        queue.add(start);
        // The search stops once more than 256 ids are gathered, so the result holds at most 257.
        while (!queue.isEmpty() && result.size() <= 256) {
            var id = queue.remove();
            if (result.add(id)) queue.addAll(neighbors(id));
        }
        return result;
    }

    public boolean same(UUID a, UUID b) {
        return component(a).contains(b);
    }

    public boolean managed(AbstractMinecart cart) {
        return cart instanceof MinecartFurnace || cart.getPersistentData().m_128471_("mcrManaged");
    }

    public static boolean supported(AbstractMinecart cart) {
        return switch (cart.m_6064_()) {
            case RIDEABLE, CHEST, HOPPER, FURNACE -> true;
            default -> false;
        };
    }

    public boolean link(AbstractMinecart a, AbstractMinecart b, ServerLevel level) {
        // Rejects unsupported types, a cart linked to itself, and carts more than 2.5 blocks apart
        // or in different levels.
        if (!supported(a) || !supported(b) || a == b || a.m_20280_(b) > 2.5D * 2.5D || a.m_9236_() != b.m_9236_()) return false;
        var first = component(a.m_20148_()); var second = component(b.m_20148_());
        // Rules kept: no cycles, at most 8 carts per train, and no cart with more than two links,
        // so trains stay simple chains.
        if (first.contains(b.m_20148_()) || first.size() + second.size() > 8
                || neighbors(a.m_20148_()).size() >= 2 || neighbors(b.m_20148_()).size() >= 2) return false;
        var joined = new HashSet<>(first); joined.addAll(second);
        int engines = 0;
        for (var id : joined) {
            var entity = level.m_8791_(id);
            // Any member not loaded as a minecart aborts the link.
            if (!(entity instanceof AbstractMinecart)) return false;
            if (entity instanceof MinecartFurnace engine) {
                engines++;
                if (Engine.data(engine).m_128459_("mcrSpeed") > 0.01) return false;
                // An engine must end up at a chain end and be stopped (speed at most 0.01).
                // Example: an engine that already has one link and would gain a second counts 2
                // and is rejected.
                int localDegree = neighbors(id).size() + (id.equals(a.m_20148_()) || id.equals(b.m_20148_()) ? 1 : 0);
                if (localDegree > 1) return false;
            }
        }
        if (engines > 1) return false;
        // Marks the data for saving before the flags are refreshed.
        edges.add(new Edge(a.m_20148_(), b.m_20148_())); m_77762_(); refresh(level, joined);
        return true;
    }

    public int unlink(UUID id, ServerLevel level) {
        var old = component(id); int before = edges.size();
        edges.removeIf(edge -> edge.has(id)); m_77762_(); refresh(level, old);
        // Count of edges removed, 0 when the cart had none.
        return before - edges.size();
    }

    private void refresh(ServerLevel level, Set<UUID> ids) {
        for (var id : ids) {
            var cart = level.m_8791_(id);
            if (!(cart instanceof AbstractMinecart minecart)) continue;
            // A cart is flagged managed only while its train holds a loaded furnace cart.
            boolean engine = component(id).stream().anyMatch(member -> level.m_8791_(member) instanceof MinecartFurnace);
            minecart.getPersistentData().m_128379_("mcrManaged", engine);
        }
    }

    /** Returns the train as a chain starting at the engine, or an empty list if it is not a simple chain. */
    public List<AbstractMinecart> ordered(MinecartFurnace engine, ServerLevel level) {
        var out = new ArrayList<AbstractMinecart>(); UUID previous = null; UUID current = engine.m_20148_();
        var seen = new HashSet<UUID>();
        while (current != null) {
            // A repeat visit, more than 8 carts, a missing or removed cart, or a branch yields an
            // empty list.
            if (!seen.add(current) || seen.size() > 8) return List.of();
            var entity = level.m_8791_(current);
            if (!(entity instanceof AbstractMinecart cart) || cart.m_213877_()) return List.of();
            out.add(cart); UUID next = null;
            for (var neighbor : neighbors(current)) if (!neighbor.equals(previous)) {
                if (next != null) return List.of(); next = neighbor;
            }
            previous = current; current = next;
        }
        return out;
    }

    public static TrainGraph load(CompoundTag tag) {
        var graph = new TrainGraph();
        for (Tag item : tag.m_128437_("links", 10)) {
            var edge = (CompoundTag) item;
            // Entries missing either UUID, or linking a cart to itself, are dropped.
            if (edge.m_128403_("a") && edge.m_128403_("b") && !edge.m_128342_("a").equals(edge.m_128342_("b")))
                graph.edges.add(new Edge(edge.m_128342_("a"), edge.m_128342_("b")));
        }
        return graph;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        var list = new ListTag();
        for (var edge : edges) {
            var item = new CompoundTag();
            item.m_128362_("a", edge.a); item.m_128362_("b", edge.b); list.add(item);
        }
        tag.m_128365_("links", list); return tag;
    }
}
