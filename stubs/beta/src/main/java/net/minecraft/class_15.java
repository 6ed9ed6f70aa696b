// Stand-in for b1.7.3's material (class_15).
package net.minecraft;

public class class_15 { public static final class_15 field_983 = new class_15(); }
