// Stand-in for a Smaato SDK lambda (not served): a rich media flow step.
package adflow;

import com.smaato.sdk.flow.Action1;
import com.smaato.sdk.flow.Function1;
import com.smaato.sdk.richmedia.ad.c_2;

public final class RichMediaFlowStep implements Function1, Action1 {
    public final c_2 builder;
    public final int step;

    public RichMediaFlowStep(c_2 builder, int step) {
        this.builder = builder;
        this.step = step;
    }

    @Override
    public Object apply(Object value) {
        return value;
    }

    @Override
    public void invoke(Object error) {
    }
}
