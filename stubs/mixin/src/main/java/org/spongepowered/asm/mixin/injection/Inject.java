// Stand-in for Mixin's @Inject: calls the handler at a point of the target method.
package org.spongepowered.asm.mixin.injection;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Inject { String[] method(); At[] at(); boolean cancellable() default false; }
