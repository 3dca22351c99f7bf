// Stand-in for the Smaato SDK's AdStateMachine (not served): the ad state machine.
package com.smaato.sdk.core.ad;

public interface AdStateMachine {
    void onEvent(Event event);

    enum Event {
        CLICK
    }
}
