/*
 * Matches the contents of two subcharts. Items of three kinds are matched by their own
 * comparators. Signals, ports and the end points of lines with equal names become seed pairs,
 * which IterativeMatcher spreads to neighbours. Every resulting pair of subcharts is compared
 * recursively, and atomic subcharts unlinked on both sides also have their blocks and charts
 * compared. Junctions and lines are matched next, lines starting from the sides of matched
 * elements, or of preset matches when there are any. Everything is gathered into one result, and
 * ports are matched inside it by name.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SubchartComparison extends AbstractCollectionComparison {
   static final Logger log = LoggerFactory.getLogger(SubchartComparison.class);
   private final Subchart left;
   private final Subchart right;

   public SubchartComparison(Subchart left, Subchart right, Options options) {
      super(options);
      this.left = left;
      this.right = right;
   }

   public MatchResult compare(ProgressMonitor monitor) {
      // One progress step per subchart comparison, nested ones included.
      monitor.step();
      MatchResult firstKind = this.matchFirstKind(this.left.getFirstKindItems(), this.right.getFirstKindItems(), monitor);
      MatchResult secondKind = this.matchSecondKind(this.left.getSecondKindItems(), this.right.getSecondKindItems(), monitor);
      MatchResult thirdKind = this.matchThirdKind(this.left.getThirdKindItems(), this.right.getThirdKindItems(), monitor);
      MatchResult signals = this.matchConnections(this.left.getSignals(), this.right.getSignals(), monitor);
      MatchResult ports = this.matchPortsByName(this.left.getPorts(), this.right.getPorts(), monitor);
      // Signals, ports and line end points are the starting points that propagation spreads from.
      MatchResult seeds = new MatchResult();
      seeds.add(signals);
      seeds.add(ports);
      seeds.add(this.matchDirectBlocks(monitor));
      MatchResult propagated = IterativeMatcher.iterate(seeds, new SubchartPairScorer(this), this.options, monitor);
      // Seeds plus propagated pairs; the nested pass and the line matching both read this set.
      MatchResult stateMatches = new MatchResult();
      stateMatches.add(seeds);
      stateMatches.add(propagated);
      Set nested = new HashSet();

      for(CandidatePair pair : (Iterable<CandidatePair>)stateMatches) {
         Element leftElement = pair.getLeft();
         Element rightElement = pair.getRight();
         // Only pairs of subcharts are descended into; other pair kinds stay as they are.
         if(leftElement instanceof Subchart && rightElement instanceof Subchart) {
            Subchart leftChild = (Subchart)leftElement;
            Subchart rightChild = (Subchart)rightElement;
            // A nested comparison runs only when both subcharts have children.
            if(leftChild.hasChildren() && rightChild.hasChildren()) {
               nested.addAll((new SubchartComparison(leftChild, rightChild, this.options)).compare(monitor).getPairs());
            }

            // Both atomic subcharts must be the same kind, state with state or box with box.
            if(leftChild instanceof AtomicSubchartState && rightChild instanceof AtomicSubchartState || leftChild instanceof AtomicSubchartBox && rightChild instanceof AtomicSubchartBox) {
               AtomicSubchart leftAtomic = (AtomicSubchart)leftChild;
               AtomicSubchart rightAtomic = (AtomicSubchart)rightChild;
               // Only atomic subcharts that are unlinked on both sides have their blocks and
               // charts compared.
               if(!leftAtomic.isLinked() && !rightAtomic.isLinked()) {
                  Block leftBlock = leftAtomic.getBlock();
                  Block rightBlock = rightAtomic.getBlock();
                  this.compare(leftBlock, rightBlock, monitor);
                  Chart leftChart = leftBlock.getChart();
                  Chart rightChart = rightBlock.getChart();
                  if(leftChart != null && rightChart != null) {
                     nested.addAll((new ChartDiff(leftChart, rightChart, this.options)).compare(monitor).getPairs());
                     // Moves to the next pair after the chart comparison, so the error below is
                     // logged only when a chart is missing.
                     continue;
                  }

                  log.error("Null chart for unlinked Atomic Subchar found.");
               }
            }
         }
      }

      MatchResult junctions = this.matchSubcomponents(this.left.getJunctions(), this.right.getJunctions(), monitor);
      MatchResult linkSources;
      // With preset matches, link sources are the existing left-side matches of signals, ports and
      // junctions rather than this run's pairs.
      if(this.hasPresetMatches()) {
         linkSources = new MatchResult();
         this.collectUnlinked(linkSources, this.left);
      } else {
         linkSources = stateMatches;
      }

      MatchResult links = this.matchLinks(linkSources, monitor);
      Set all = new HashSet();
      all.addAll(firstKind.getPairs());
      all.addAll(secondKind.getPairs());
      all.addAll(thirdKind.getPairs());
      all.addAll(stateMatches.getPairs());
      all.addAll(junctions.getPairs());
      all.addAll(links.getPairs());
      all.addAll(nested);
      MatchResult result = new MatchResult(all);
      // Name-based item matching runs over the combined pairs, and its pairs join the result.
      result.add(this.matchPorts(result, monitor));
      return result;
   }

   // Pairs lines that carry the same name and then their end points.
   private MatchResult matchDirectBlocks(ProgressMonitor monitor) {
      MatchResult result = new MatchResult();

      // Each left line with a name parameter pairs with the first compatible right line whose name
      // value is equal; later candidates are ignored, and lines without a name are skipped.
      for(Line leftLine : (Collection<Line>)this.left.getLines()) {
         Member leftName = leftLine.getNameParameter();
         if(leftName == null) {
            continue;
         }

         for(Line rightLine : (Collection<Line>)this.right.getLines()) {
            Member rightName = rightLine.getNameParameter();
            if(rightName == null || (!leftName.getValue().asString().equals(rightName.getValue().asString()) || !PortScorer.areCompatible(leftLine, rightLine))) {
               continue;
            }

            result.add(this.matchBlock(leftLine, rightLine, monitor));
            break;
         }
      }

      return result;
   }

   private MatchResult matchBlock(Line leftLine, Line rightLine, ProgressMonitor monitor) {
      MatchResult result = new MatchResult();
      Element leftSource = leftLine.getSource();
      Element leftTarget = leftLine.getTarget();
      Element rightSource = rightLine.getSource();
      Element rightTarget = rightLine.getTarget();
      boolean matchSources = false;
      boolean matchTargets = false;
      if(leftSource != null && rightSource != null && leftTarget != null && rightTarget != null) {
         // With both ends known, the ends are only paired if the offsets between them agree.
         if(this.positionDelta(leftSource, leftTarget).matches(this.positionDelta(rightSource, rightTarget))) {
            matchSources = AbstractMemberComparator.isSimilar(leftSource, rightSource);
            matchTargets = AbstractMemberComparator.isSimilar(leftTarget, rightTarget);
         }
      } else if(leftSource != null && rightSource != null) {
         matchSources = AbstractMemberComparator.isSimilar(leftSource, rightSource);
      } else if(leftTarget != null && rightTarget != null) {
         matchTargets = AbstractMemberComparator.isSimilar(leftTarget, rightTarget);
      }

      // Ends already matched on either side are not matched again.
      if(matchSources && !this.options.isMatched(leftSource, Side.LEFT) && !this.options.isMatched(rightSource, Side.RIGHT)) {
         result.add(this.compare(leftSource, rightSource, monitor));
      }

      if(matchTargets && !this.options.isMatched(leftTarget, Side.LEFT) && !this.options.isMatched(rightTarget, Side.RIGHT)) {
         result.add(this.compare(leftTarget, rightTarget, monitor));
      }

      return result;
   }

   /**
    * Wraps the existing left-side matches of the subchart's signals, ports and junctions as
    * candidate pairs; each matched signal is walked the same way, recursively.
    */
   private void collectUnlinked(MatchResult result, Subchart subchart) {
      for(Signal signal : (Collection<Signal>)subchart.getSignals()) {
         if(this.options.isMatched(signal, Side.LEFT)) {
            result.add(new CandidatePair(this.options.getMatch(signal, Side.LEFT)));
            this.collectUnlinked(result, signal);
         }
      }

      for(Port port : (Collection<Port>)subchart.getPorts()) {
         if(this.options.isMatched(port, Side.LEFT)) {
            result.add(new CandidatePair(this.options.getMatch(port, Side.LEFT)));
         }
      }

      for(Junction junction : (Collection<Junction>)subchart.getJunctions()) {
         if(this.options.isMatched(junction, Side.LEFT)) {
            result.add(new CandidatePair(this.options.getMatch(junction, Side.LEFT)));
         }
      }

   }

   private MatchResult matchLinks(MatchResult pairs, ProgressMonitor monitor) {
      MatchResult result = new MatchResult();

      // For every pair, lines on the in side and the out side are matched separately with
      // PortScorer at 0.75.
      for(CandidatePair pair : (List<CandidatePair>)pairs.asList()) {
         Element leftElement = pair.getLeft();
         Element rightElement = pair.getRight();
         result.add(this.matchSide(leftElement, rightElement, Direction.IN, monitor));
         result.add(this.matchSide(leftElement, rightElement, Direction.OUT, monitor));
      }

      // Lines without derived entries are then matched by block name at 0.8 across both whole
      // subcharts.
      result.add(this.matchBlocks(monitor));
      // Given the result so far, so it sees the function pairs found by the steps above.
      result.add(this.matchFunctions(result, monitor));
      return result;
   }

   private Set matchBlocks(ProgressMonitor monitor) {
      List leftLines = this.filterUnderived(this.left.getLines());
      List rightLines = this.filterUnderived(this.right.getLines());
      ElementMatcher matcher = new ElementMatcher(leftLines, rightLines, this.options);
      matcher.matchScored(new BlockNameMatcher(this, this.options), 0.8F, monitor);
      return matcher.getMatched();
   }

   /**
    * Keeps only lines for which Ports reports no derived entries.
    */
   private List filterUnderived(Collection lines) {
      List result = new ArrayList();

      for(Line line : (Collection<Line>)lines) {
         if(Ports.getDerived(line).isEmpty()) {
            result.add(line);
         }
      }

      return result;
   }

   private MatchResult matchFunctions(MatchResult pairs, ProgressMonitor monitor) {
      MatchResult result = new MatchResult();

      for(CandidatePair pair : (Iterable<CandidatePair>)pairs) {
         if(pair.getLeft() instanceof Function && pair.getRight() instanceof Function) {
            Function leftFunction = (Function)pair.getLeft();
            Function rightFunction = (Function)pair.getRight();

            // Each left port pairs with the first right port PortScorer accepts; one right port
            // can be taken by several left ports.
            for(FunctionPort leftPort : (ArrayList<FunctionPort>)leftFunction.getFunctionPorts()) {
               for(FunctionPort rightPort : (ArrayList<FunctionPort>)rightFunction.getFunctionPorts()) {
                  if((new PortScorer(this.options)).matches(leftPort, rightPort)) {
                     result.add(this.compare(leftPort, rightPort, monitor));
                     break;
                  }
               }
            }
         }
      }

      return result;
   }

   private MatchResult matchSide(Element leftElement, Element rightElement, Direction direction, ProgressMonitor monitor) {
      Set leftLines = Ports.getLines(leftElement, direction);
      Set rightLines = Ports.getLines(rightElement, direction);
      // The sets from Ports.getLines are pruned in place before matching.
      this.removeUnlinked(leftLines);
      this.removeUnlinked(rightLines);
      ElementMatcher matcher = new ElementMatcher(leftLines, rightLines, this.options);
      matcher.matchScored(new PortScorer(this.options), 0.75F, monitor);
      return new MatchResult(matcher.getMatched());
   }

   private void removeUnlinked(Set lines) {
      Iterator iterator = lines.iterator();

      while(iterator.hasNext()) {
         Line line = (Line)iterator.next();
         // Removal goes through the iterator so the set can change while it is being walked.
         if(line instanceof FunctionPort && !((FunctionPort)line).isConnected()) {
            iterator.remove();
         }
      }

   }

   private MatchResult matchPortsByName(Collection left, Collection right, ProgressMonitor monitor) {
      ElementMatcher matcher = new ElementMatcher(left, right, this.options);
      // Ports pair at a score of at least 0.79, junctions below use the same bar, and signals use
      // 0.7.
      matcher.matchScored(new PortNameMatcher(this), 0.79F, monitor);
      return new MatchResult(matcher.getMatched());
   }

   private MatchResult matchSubcomponents(Collection left, Collection right, ProgressMonitor monitor) {
      ElementMatcher matcher = new ElementMatcher(left, right, this.options);
      matcher.matchScored(new SubcomponentMatcher(this), 0.79F, monitor);
      return new MatchResult(matcher.getMatched());
   }

   private MatchResult matchConnections(Collection left, Collection right, ProgressMonitor monitor) {
      ElementMatcher matcher = new ElementMatcher(left, right, this.options);
      matcher.matchScored(new ConnectionMatcher(this), 0.7F, monitor);
      return new MatchResult(matcher.getMatched());
   }

   /**
    * Offset from one element's position to another's; from (10, 20) to (40, 25) gives (30, 5).
    */
   private Vector positionDelta(Element from, Element to) {
      Vector start = this.positionOf(from);
      Vector end = this.positionOf(to);
      return new Vector(end.getX() - start.getX(), end.getY() - start.getY());
   }

   private Vector positionOf(Element element) {
      // The element must be Located, with a Geometry position value holding at least two
      // coordinates, x then y.
      Geometry geometry = (Geometry)((Located)element).getPositionParameter().getValue();
      return new Vector(geometry.coordinates[0].doubleValue(), geometry.coordinates[1].doubleValue());
   }
}
