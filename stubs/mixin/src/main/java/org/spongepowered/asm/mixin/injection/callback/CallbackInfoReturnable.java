// Stand-in for Mixin's CallbackInfoReturnable: cancels the target method with a return value.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R value;
    /**
     * Cancels regardless of cancellable, unlike Mixin, which throws.
     */
    public void setReturnValue(R value) { this.value = value; cancel(); }
    public R getReturnValue() { return value; }
}
