// Stand-in for the Mixin runtime: a java agent that weaves the mixins of the configs in its argument into their targets as they load.
package org.spongepowered.asm.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

public final class MixinAgent implements ClassFileTransformer {
    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo", CIR = CI + "Returnable";
    private final Map<String, List<ClassNode>> mixins = new HashMap<>();

    public static void premain(String arg, Instrumentation inst) throws Exception {
        MixinAgent agent = new MixinAgent(); ClassLoader loader = ClassLoader.getSystemClassLoader();
        for (String name : arg.split(",")) {
            JsonObject config;
            try (InputStream in = loader.getResourceAsStream(name)) { if (in == null) throw new IllegalStateException("no mixin config " + name); config = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject(); }
            String pkg = config.get("package").getAsString().replace('.', '/');
            // The client and server lists are both woven on either side, whereas Mixin applies
            // each only on its own side.
            for (String list : new String[]{"mixins", "client", "server"}) if (config.has(list)) for (var e : config.getAsJsonArray(list)) {
                ClassNode mixin = new ClassNode();
                try (InputStream in = loader.getResourceAsStream(pkg + "/" + e.getAsString().replace('.', '/') + ".class")) { new ClassReader(in).accept(mixin, 0); }
                for (Object target : (List<?>) value(annotation(mixin.visibleAnnotations, "Mixin"), "value"))
                    agent.mixins.computeIfAbsent(((Type) target).getInternalName(), k -> new ArrayList<>()).add(mixin);
            }
        }
        inst.addTransformer(agent);
    }

    @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        List<ClassNode> list = mixins.get(name);
        if (list == null) return null;
        try {
            ClassNode target = new ClassNode(); new ClassReader(bytes).accept(target, ClassReader.SKIP_FRAMES);
            for (ClassNode mixin : list) apply(target, mixin);
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
                @Override protected String getCommonSuperClass(String a, String b) {
                    List<String> chain = supers(loader, a);
                    for (String s : supers(loader, b)) if (chain.contains(s)) return s;
                    return "java/lang/Object";
                }
            };
            target.accept(writer); return writer.toByteArray();
        } catch (Throwable e) { e.printStackTrace(); return null; }
    }

    private static List<String> supers(ClassLoader loader, String name) {
        List<String> out = new ArrayList<>();
        while (name != null) {
            out.add(name);
            try (InputStream in = (loader == null ? ClassLoader.getSystemClassLoader() : loader).getResourceAsStream(name + ".class")) { name = in == null ? null : new ClassReader(in).getSuperName(); }
            catch (Exception e) { name = null; }
        }
        return out;
    }

    private static AnnotationNode annotation(List<AnnotationNode> list, String simple) {
        if (list != null) for (AnnotationNode a : list) if (a.desc.endsWith("/" + simple + ";")) return a;
        return null;
    }

    private static Object value(AnnotationNode a, String key) {
        if (a != null && a.values != null) for (int i = 0; i < a.values.size(); i += 2) if (a.values.get(i).equals(key)) return a.values.get(i + 1);
        return null;
    }

    private static void apply(ClassNode target, ClassNode mixin) {
        for (String i : mixin.interfaces) if (!target.interfaces.contains(i)) target.interfaces.add(i);
        for (FieldNode f : mixin.fields) if (annotation(f.visibleAnnotations, "Shadow") == null) target.fields.add(f);
        for (MethodNode m : mixin.methods) {
            m.localVariables = null;
            for (AbstractInsnNode insn : m.instructions) {
                if (insn instanceof FieldInsnNode f && f.owner.equals(mixin.name)) f.owner = target.name;
                if (insn instanceof MethodInsnNode c && c.owner.equals(mixin.name)) c.owner = target.name;
            }
        }
        for (MethodNode m : mixin.methods) {
            if (m.name.equals("<init>")) { initialisers(target, m); continue; }
            if ((m.access & Opcodes.ACC_ABSTRACT) != 0 || annotation(m.visibleAnnotations, "Shadow") != null) continue;
            target.methods.add(m);
            AnnotationNode inject = annotation(m.visibleAnnotations, "Inject"), redirect = annotation(m.visibleAnnotations, "Redirect");
            if (inject != null) inject(target, m, inject);
            if (redirect != null) redirect(target, m, redirect);
        }
    }

    private static void initialisers(ClassNode target, MethodNode init) {
        AbstractInsnNode start = init.instructions.getFirst();
        while (!(start instanceof MethodInsnNode c && c.getOpcode() == Opcodes.INVOKESPECIAL && c.name.equals("<init>"))) start = start.getNext();
        for (MethodNode m : target.methods) if (m.name.equals("<init>")) for (AbstractInsnNode end : m.instructions.toArray()) if (end.getOpcode() == Opcodes.RETURN) {
            Map<LabelNode, LabelNode> labels = new HashMap<>(); InsnList copy = new InsnList();
            for (AbstractInsnNode i = start.getNext(); i != null; i = i.getNext()) if (i instanceof LabelNode l) labels.put(l, new LabelNode());
            for (AbstractInsnNode i = start.getNext(); i != null && i.getOpcode() != Opcodes.RETURN; i = i.getNext()) if (!(i instanceof LineNumberNode || i instanceof FrameNode)) copy.add(i.clone(labels));
            m.instructions.insertBefore(end, copy);
        }
    }

    private static MethodNode method(ClassNode target, String spec) {
        int paren = spec.indexOf('(');
        for (MethodNode m : target.methods) if (paren < 0 ? m.name.equals(spec) : (m.name + m.desc).equals(spec)) return m;
        throw new IllegalStateException("no method " + spec + " in " + target.name);
    }

    private static InsnList loadArgs(MethodNode m) {
        InsnList out = new InsnList(); int slot = (m.access & Opcodes.ACC_STATIC) != 0 ? 0 : 1;
        for (Type t : Type.getArgumentTypes(m.desc)) { out.add(new VarInsnNode(t.getOpcode(Opcodes.ILOAD), slot)); slot += t.getSize(); }
        return out;
    }

    private static MethodInsnNode call(ClassNode target, MethodNode handler) {
        return new MethodInsnNode((handler.access & Opcodes.ACC_PRIVATE) != 0 ? Opcodes.INVOKESPECIAL : Opcodes.INVOKEVIRTUAL, target.name, handler.name, handler.desc, false);
    }

    private static void inject(ClassNode target, MethodNode handler, AnnotationNode inject) {
        // Only the first listed method and the first @At are used, whereas Mixin applies the
        // handler to each of them.
        MethodNode m = method(target, (String) ((List<?>) value(inject, "method")).get(0));
        String at = (String) value((AnnotationNode) ((List<?>) value(inject, "at")).get(0), "value");
        boolean cancellable = Boolean.TRUE.equals(value(inject, "cancellable"));
        Type ret = Type.getReturnType(m.desc); String info = ret.getSort() == Type.VOID ? CI : CIR;
        int local = m.maxLocals++;
        InsnList il = new InsnList();
        il.add(new TypeInsnNode(Opcodes.NEW, info)); il.add(new InsnNode(Opcodes.DUP)); il.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, info, "<init>", "()V", false));
        il.add(new VarInsnNode(Opcodes.ASTORE, local)); il.add(new VarInsnNode(Opcodes.ALOAD, 0)); il.add(loadArgs(m)); il.add(new VarInsnNode(Opcodes.ALOAD, local)); il.add(call(target, handler));
        if (cancellable) {
            LabelNode go = new LabelNode();
            il.add(new VarInsnNode(Opcodes.ALOAD, local)); il.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, CI, "isCancelled", "()Z", false)); il.add(new JumpInsnNode(Opcodes.IFEQ, go));
            if (ret.getSort() == Type.VOID) il.add(new InsnNode(Opcodes.RETURN));
            else {
                il.add(new VarInsnNode(Opcodes.ALOAD, local)); il.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;", false));
                if (ret.getSort() == Type.BOOLEAN) { il.add(new TypeInsnNode(Opcodes.CHECKCAST, "java/lang/Boolean")); il.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/lang/Boolean", "booleanValue", "()Z", false)); }
                else il.add(new TypeInsnNode(Opcodes.CHECKCAST, ret.getInternalName()));
                il.add(new InsnNode(ret.getOpcode(Opcodes.IRETURN)));
            }
            il.add(go);
        }
        // Any point other than HEAD, INVOKE included, puts the handler before the last return
        // only.
        if (at.equals("HEAD")) { m.instructions.insert(il); return; }
        AbstractInsnNode last = null;
        for (AbstractInsnNode i : m.instructions) if (i.getOpcode() >= Opcodes.IRETURN && i.getOpcode() <= Opcodes.RETURN) last = i;
        m.instructions.insertBefore(last, il);
    }

    private static void redirect(ClassNode target, MethodNode handler, AnnotationNode redirect) {
        MethodNode m = method(target, (String) ((List<?>) value(redirect, "method")).get(0));
        String spec = (String) value((AnnotationNode) value(redirect, "at"), "target");
        String owner = spec.substring(1, spec.indexOf(';')), rest = spec.substring(spec.indexOf(';') + 1), name = rest.substring(0, rest.indexOf('(')), desc = rest.substring(rest.indexOf('('));
        for (AbstractInsnNode insn : m.instructions.toArray()) if (insn instanceof MethodInsnNode c && c.owner.equals(owner) && c.name.equals(name) && c.desc.equals(desc)) {
            Type[] args = Type.getArgumentTypes(desc); int[] slots = new int[args.length]; InsnList il = new InsnList();
            for (int i = args.length - 1; i >= 0; i--) { slots[i] = m.maxLocals; m.maxLocals += args[i].getSize(); il.add(new VarInsnNode(args[i].getOpcode(Opcodes.ISTORE), slots[i])); }
            int receiver = c.getOpcode() == Opcodes.INVOKESTATIC ? -1 : m.maxLocals++;
            if (receiver >= 0) il.add(new VarInsnNode(Opcodes.ASTORE, receiver));
            il.add(new VarInsnNode(Opcodes.ALOAD, 0));
            if (receiver >= 0) il.add(new VarInsnNode(Opcodes.ALOAD, receiver));
            for (int i = 0; i < args.length; i++) il.add(new VarInsnNode(args[i].getOpcode(Opcodes.ILOAD), slots[i]));
            il.add(loadArgs(m)); il.add(call(target, handler));
            m.instructions.insertBefore(c, il); m.instructions.remove(c);
        }
    }
}
