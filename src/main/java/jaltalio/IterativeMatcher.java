/*
 * Runs PairMatcher round after round, feeding each round's new pairs into the next until a round
 * yields none; the returned set holds every round's pairs but not the seeds.
 */
package jaltalio;

import java.util.HashSet;
import java.util.Set;

public final class IterativeMatcher {
   // Repeats neighbour matching from each round's pairs until a round finds none.
   public static MatchResult iterate(MatchResult pairs, PairScorer scorer, Options options, ProgressMonitor monitor) {
      Set all = new HashSet();
      MatchResult next;

      for(MatchResult current = pairs; !current.isEmpty(); current = next) {
         // A fresh PairMatcher each round, since a matcher's result builds up across calls.
         next = new PairMatcher(options).matchAll(scorer, current, monitor);
         // The new pairs are registered with the options before the next round, whose matching
         // checks the options for elements that are already matched.
         next.register(options);
         // Each new pair adds two units of expected work to the monitor.
         monitor.addWork(next.size() * 2);
         all.addAll(next.getPairs());
      }

      return new MatchResult(all);
   }
}
