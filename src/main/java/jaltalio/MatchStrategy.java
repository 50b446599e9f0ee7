/*
 * Two-step matching contract: collect gathers scored candidate pairs from two collections, then
 * assign chooses among them and passes each accepted pair to gather.
 */
package jaltalio;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

interface MatchStrategy {
    
    void collect(
        Collection left, 
        Collection right, 
        PairScorer scorer, 
        float threshold, 
        Predicate restrict,
        ProgressMonitor progress
    );
    
    void assign(
        Predicate restrict, 
        Consumer gather,
        ProgressMonitor progress
    );
}
