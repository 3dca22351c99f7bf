// Stand-in for the Smaato SDK's Flow (not served): a finished value or error passed through steps.
package com.smaato.sdk.flow;

public final class Flow {
    private final Object value;
    private final Throwable error;

    public Flow(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    /**
     * Maps at once; the SDK's Flow runs steps only when subscribed.
     */
    public Flow map(Function1 step) {
        return error == null ? new Flow(step.apply(value), null) : this;
    }

    public Flow switchIfError(Function1 fallback) {
        return error == null ? this : (Flow) fallback.apply(error);
    }

    public Flow doOnError(Action1 action) {
        if (error != null) {
            action.invoke(error);
        }
        return this;
    }
}
