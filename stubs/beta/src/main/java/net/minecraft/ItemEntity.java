// Stand-in for b1.7.3's item entity: a dropped stack.
package net.minecraft;

public class ItemEntity extends class_57 { public final class_31 stack; public ItemEntity(class_31 stack) { this.stack = stack; } }
