/*
 * Runs a fixed sequence of passes over two element sets with one ElementMatcher: the compound rule
 * between startPass and finishPass, the compound rule again, the link rule, then scored rule
 * matching at 0.75. matchPairs removes matched elements, so each pass sees only what earlier
 * passes left.
 */
package jaltalio;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DiffRunner {

    private static final Logger log = LoggerFactory.getLogger(DiffRunner.class);
    
    public static MatchResult run(
            Set left,
            Set right,
            MatchRules compound,
            LinkRules links,
            Options options, 
            ProgressMonitor progress
    ){
        ElementMatcher matcher = new ElementMatcher(left, right, options);
        
        compound.startPass();
        
        matcher.matchPairs(compound, progress);
        
        compound.finishPass();
        
        matcher.matchPairs(compound, progress); 
        
        matcher.matchPairs(links, progress);

        matcher.matchRules(compound, 0.75f, progress);
        
        return new MatchResult(matcher.getMatched());
    }
}
