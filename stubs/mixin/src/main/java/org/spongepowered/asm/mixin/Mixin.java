// Stand-in for Mixin's @Mixin: names the class a mixin is woven into.
package org.spongepowered.asm.mixin;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Mixin { Class<?>[] value(); }
