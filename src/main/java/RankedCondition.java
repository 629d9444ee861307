/*
 * Hands all five constructor arguments to AbstractTimeline; its fillRanges override is empty,
 * leaving componentRanges, starts and ends untouched.
 */
import java.util.Vector;

public class RankedCondition extends AbstractTimeline {
    public RankedCondition(ContainerNode rn, RuleEditMenu pm, RuleDescriptionPanel pa, Vector<IfRule> rv, Vector<ComponentBase> componentRanges) {
        super(rn, pm, pa, rv, componentRanges);
    }

    @Override
    protected void fillRanges(Vector<ComponentBase> componentRanges, int[] starts, int[] ends, int zeroOffset) {
    }
}
