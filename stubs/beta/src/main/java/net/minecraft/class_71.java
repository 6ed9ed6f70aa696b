// Stand-in for b1.7.3's container (class_71): usable by a player or not.
package net.minecraft;

public abstract class class_71 { public abstract boolean method_2094(class_54 p); }
