/*
 * Matches a left and a right chart and their nested parts, and returns every pair in one
 * MatchResult. compare first pairs the two chart roots and the two subchart roots, runs
 * SubchartComparison, and matches ports against the pairs gathered so far. It then walks the left
 * chart's blocks. For each block the options report as matched, it compares the subsystems behind
 * the two blocks with SubsystemDiff.
 */
package jaltalio;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ChartDiff extends AbstractCollectionComparison {

    private static final Logger log = LoggerFactory.getLogger(ChartDiff.class);
    
    private final Chart left;
    private final Chart right;
    
    public ChartDiff(Chart left, Chart right, Options options) { 
        super(options);
        this.left = left;
        this.right = right;
    }

    public MatchResult compare(ProgressMonitor p) {
        
        log.debug("Comparing charts...");

        p.step();

        MatchPair rootPair = compare(this.left, this.right, p);
        MatchPair subchartPair = compare(this.left.getSubcharts(), this.right.getSubcharts(), p);
        
        MatchResult matches = new SubchartComparison(left, right, options).compare(p);

        MatchResult result = new MatchResult();
        result.add(rootPair);
        result.add(subchartPair);
        result.add(matches);
        result.add(matchPorts(result, p));
        
        for (Block b : (List<Block>) ChartUtils.findBlocks(left)) {
            if (options.isMatched(b, Side.LEFT)) {
                Block partner = (Block)options.getMatch(b, Side.LEFT).getRight();
                Subsystem first = b.getSubsystem();
                Subsystem second = partner.getSubsystem();
                
                // A block without a subsystem on either side is logged and skipped, so the rest of
                // the chart comparison still runs.
                if (first == null || second == null) {
                    log.error("Block for Simulink based Stateflow element not found.");
                    continue;
                }
                compare(first, second, p);
                MatchResult subsystemResult = new SubsystemDiff(first, second, this.options).compare(p);
                result.add(subsystemResult.getPairs());
            }
        }
        return result;
    } 
}
