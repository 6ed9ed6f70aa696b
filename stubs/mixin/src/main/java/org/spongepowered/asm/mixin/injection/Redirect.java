// Stand-in for Mixin's @Redirect: replaces a call in the target method by the handler.
package org.spongepowered.asm.mixin.injection;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Redirect { String[] method(); At at(); }
