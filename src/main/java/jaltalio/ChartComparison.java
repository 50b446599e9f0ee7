/*
 * Matches an old chart against a new one in three steps: the charts themselves, their subsystems
 * when both charts have one, and finally their content. All pairs go into one set. Within
 * subsystems, connectors are paired by equal keys, and each matched connector pair then has its
 * children compared.
 */
package jaltalio;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class ChartComparison extends ComparisonBase {
   private final Chart oldChart;
   private final Chart newChart;

   public ChartComparison(Chart oldChart, Chart newChart, Options options) {
      super(options);
      this.oldChart = oldChart;
      this.newChart = newChart;
   }

   public MatchResult compare(ProgressMonitor monitor) {
      // A set drops pairs that more than one step finds.
      HashSet pairs = new HashSet();
      pairs.add(this.compare(this.oldChart, this.newChart, monitor));
      Subsystem oldSubsystem = (Subsystem)this.oldChart.getSubsystem().orElse(null);
      Subsystem newSubsystem = (Subsystem)this.newChart.getSubsystem().orElse(null);
      // If either chart lacks a subsystem, the whole subsystem step is skipped.
      if(oldSubsystem != null && newSubsystem != null) {
         pairs.addAll(this.compareSubsystems(oldSubsystem, newSubsystem, monitor).getPairs());
      }

      pairs.addAll(this.compare(this.oldChart.getContent(), this.newChart.getContent(), monitor).getPairs());
      return new MatchResult(pairs);
   }

   private MatchResult compareSubsystems(Subsystem oldSubsystem, Subsystem newSubsystem, ProgressMonitor monitor) {
      HashSet pairs = new HashSet();
      pairs.add(this.compare(oldSubsystem, newSubsystem, monitor));
      // LinkedHashSet removes duplicate connectors and keeps their order stable for the matcher.
      LinkedHashSet oldConnectors = new LinkedHashSet(oldSubsystem.getConnectors());
      LinkedHashSet newConnectors = new LinkedHashSet(newSubsystem.getConnectors());
      ElementMatcher matcher = new ElementMatcher(oldConnectors, newConnectors, this.options);
      matcher.matchPairs(new IdentityComparator(), monitor);
      pairs.addAll(matcher.getMatched());
      MatchResult childResults = new MatchResult();

      // Only connectors the identity matcher paired get their children compared.
      for(CandidatePair pair : (Set<CandidatePair>)matcher.getMatched()) {
         childResults.add(this.compare(pair.getLeft().getChildren(), pair.getRight().getChildren(), monitor));
      }

      pairs.addAll(childResults.getPairs());
      pairs.addAll(this.compare(oldSubsystem.getContent(), newSubsystem.getContent(), monitor).getPairs());
      return new MatchResult(pairs);
   }
}
