/*
 * Keeps the couplings between carts as a persisted list of id pairs, one instance per world key,
 * and answers which carts make up a train. link and unlink are the only methods that change edges.
 * Both mark the state with method_544 and recompute the mcrManaged flag of every cart in the train
 * they touch. link only builds chains of at most 8 carts with at most one engine, which sits at an
 * end, and ordered relies on that shape when it walks a chain from one end.
 */
package de.obnevio.minecartrevival.beta;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_202;
import net.minecraft.class_549;
import net.minecraft.class_58;
import net.minecraft.class_8;

public final class BGraph extends class_58 {
    private final List<Edge> edges = new ArrayList<>();

    public BGraph(String key) { super(key); }

    /**
     * The instance is looked up under a key built from field_2179 and is created and registered on
     * first use, so later calls share the same edge list.
     */
    public static BGraph get(class_18 w) {
        String key = "minecartrevival_trains_" + w.field_216.field_2179;
        BGraph g = (BGraph) w.field_222.method_525(BGraph.class, key);
        if (g == null) {
            g = new BGraph(key);
            w.field_222.method_527(key, g);
        }
        return g;
    }

    public List<Edge> edges() { return List.copyOf(edges); }
    public List<UUID> neighbors(UUID id) {
        return edges.stream().filter(e -> e.has(id)).map(e -> e.other(id)).toList();
    }

    /**
     * Breadth-first search over edges that stops once 256 ids are seen, so a larger set comes back
     * partial. Each neighbors call scans every edge.
     */
    public Set<UUID> component(UUID id) {
        Set<UUID> seen = new HashSet<>();
        ArrayDeque<UUID> q = new ArrayDeque<>();
        q.add(id);
        while (!q.isEmpty() && seen.size() < 256) {
            UUID x = q.remove();
            if (seen.add(x)) q.addAll(neighbors(x));
        }
        return seen;
    }

    public boolean same(UUID a, UUID b) { return component(a).contains(b); }
    public boolean managed(class_549 c) { return c.field_2275 == 2 || Beta.data(c).method_1035("mcrManaged"); }

    public boolean link(class_549 a, class_549 b, class_18 w) {
        // Rejects self-links, carts with field_1630 set, carts with different field_1596, a
        // method_1352 result above 6.25, and field_2275 outside 0..2.
        if (a == b || a.field_1630 || b.field_1630 || a.field_1596 != b.field_1596 || a.method_1352(b) > 6.25
                || a.field_2275 < 0 || a.field_2275 > 2 || b.field_2275 < 0 || b.field_2275 > 2) return false;
        Set<UUID> first = component(Beta.id(a)), second = component(Beta.id(b));
        // The two carts must belong to different trains with 8 carts or fewer in total, and each
        // must already have fewer than two links, so trains stay chains.
        if (first.contains(Beta.id(b)) || first.size() + second.size() > 8
                || neighbors(Beta.id(a)).size() >= 2 || neighbors(Beta.id(b)).size() >= 2) return false;
        HashSet<UUID> all = new HashSet<>(first);
        all.addAll(second);
        int engines = 0;
        for (UUID id : all) {
            class_549 c = Beta.find(w, id);
            // If any member is not among the loaded carts, the link is refused.
            if (c == null) return false;
            if (c.field_2275 == 2) {
                engines++;
                // An engine (field_2275 of 2) must not be moving faster than 0.01 and may have at
                // most one link, counting the one being added, which keeps it at a chain end.
                if (Beta.data(c).method_1030("mcrSpeed") > 0.01
                        || neighbors(id).size() + (id.equals(Beta.id(a)) || id.equals(Beta.id(b)) ? 1 : 0) > 1) return false;
            }
        }
        if (engines > 1) return false;
        edges.add(new Edge(Beta.id(a), Beta.id(b)));
        method_544();
        refresh(w, all);
        // The engine's heading points away from the cart it was just coupled to, flattened to the
        // horizontal.
        if (a.field_2275 == 2) BEngine.setHeading(a, Beta.pos(a).subtract(Beta.pos(b)).multiply(1.0, 0.0, 1.0).normalize());
        if (b.field_2275 == 2) BEngine.setHeading(b, Beta.pos(b).subtract(Beta.pos(a)).multiply(1.0, 0.0, 1.0).normalize());
        return true;
    }

    /**
     * Removes every link touching id and returns how many were removed. refresh runs over the old
     * train so split-off carts lose mcrManaged once they no longer reach an engine.
     */
    public int unlink(UUID id, class_18 w) {
        Set<UUID> all = component(id);
        int n = edges.size();
        edges.removeIf(e -> e.has(id));
        refresh(w, all);
        method_544();
        return n - edges.size();
    }

    /**
     * A cart counts as managed when any cart in its train is an engine.
     */
    private void refresh(class_18 w, Set<UUID> all) {
        for (UUID id : all) {
            class_549 c = Beta.find(w, id);
            if (c != null) Beta.data(c).method_1021("mcrManaged",
                    component(id).stream().anyMatch(x -> {
                        class_549 other = Beta.find(w, x);
                        return other != null && other.field_2275 == 2;
                    }));
        }
    }

    /**
     * Each step follows the one neighbour that is not the previous cart. A repeated cart, a ninth
     * cart, a missing cart or a second onward neighbour gives an empty list, so root must be at an
     * end of the chain.
     */
    public List<class_549> ordered(class_549 root, class_18 w) {
        List<class_549> carts = new ArrayList<>();
        Set<UUID> seen = new HashSet<>();
        UUID previous = null, id = Beta.id(root);
        while (id != null) {
            if (!seen.add(id) || seen.size() > 8) return List.of();
            class_549 c = Beta.find(w, id);
            if (c == null) return List.of();
            carts.add(c);
            UUID next = null;
            for (UUID n : neighbors(id)) {
                if (n.equals(previous)) continue;
                if (next != null) return List.of();
                next = n;
            }
            previous = id;
            id = next;
        }
        return carts;
    }

    @Override
    public void method_545(class_8 n) {
        edges.clear();
        class_202 list = n.method_1034("links");
        // Entries whose ids fail to parse are skipped, and so are self-links.
        for (int i = 0; i < list.method_1398(); i++) {
            try {
                class_8 e = (class_8) list.method_1396(i);
                UUID a = UUID.fromString(e.method_1031("a")), b = UUID.fromString(e.method_1031("b"));
                if (!a.equals(b)) edges.add(new Edge(a, b));
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void method_548(class_8 n) {
        class_202 list = new class_202();
        for (Edge e : edges) {
            class_8 tag = new class_8();
            tag.method_1019("a", e.a.toString());
            tag.method_1019("b", e.b.toString());
            list.method_1397(tag);
        }
        n.method_1017("links", list);
    }

    public record Edge(UUID a, UUID b) {
        boolean has(UUID x) { return a.equals(x) || b.equals(x); }
        UUID other(UUID x) { return a.equals(x) ? b : a; }
    }
}
