/*
 * Compares two system models step by step, adding each step's pairs to one result. The steps are
 * the models themselves, model info, settings, configuration, top systems and, when allowed, the
 * graphical interfaces. Matches are then extended from that result. Graphical ports are paired in
 * two ways: ports bound to a block take their partner from that block's existing match, and all
 * interface ports also go through a scored matcher.
 */
package jaltalio;

import java.util.Collection;
import java.util.function.BiConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SystemComparison extends ComparisonBase {
   private static final Logger log = LoggerFactory.getLogger(SystemComparison.class);
   private final SystemModel left;
   private final SystemModel right;

   public SystemComparison(SystemModel left, SystemModel right, Options options) {
      super(options);
      this.left = left;
      this.right = right;
   }

   public MatchResult compare(ProgressMonitor monitor) {
      MatchResult result = new MatchResult();
      result.add(this.compare(this.left, this.right, monitor));
      result.add(this.compare(this.left.getModelInfo(), this.right.getModelInfo(), monitor));
      result.add(this.compare(this.left.settings, this.right.settings, monitor));
      // Configuration and top-system comparisons run as separate comparison objects sharing the
      // same options.
      result.add((new ConfigurationDiff(this.left, this.right, this.options)).compare(monitor));
      log.info("====Top-Systems comparison started====");
      result.add((new TopSystemComparison(this.left.topSystems, this.right.topSystems, this.options)).compare(monitor));
      GraphicalInterface leftInterface = this.left.getGraphicalInterface();
      GraphicalInterface rightInterface = this.right.getGraphicalInterface();
      // The interface step runs only when both interfaces exist and ParameterLookup finds nothing
      // under the default key in the left one.
      if(leftInterface != null && rightInterface != null && ParameterLookup.find(leftInterface, ParameterLookup.defaultKey()) == null) {
         result.add(this.compare(this.left.getGraphicalInterface(), this.right.getGraphicalInterface(), monitor));
      }

      // Runs last so it can build on every pair found above.
      result.add(this.extendMatches(result, monitor));
      return result;
   }

   private MatchResult compare(Entity leftEntity, Entity rightEntity, ProgressMonitor monitor) {
      MatchResult result = new MatchResult();
      // Each of the three parts is compared only when both sides have it.
      BiConsumer<Element, Element> compareIfPresent = (first, second) -> {
         if(first != null && second != null) {
            result.add(this.compare(first, second, monitor));
         }

      };
      compareIfPresent.accept(leftEntity.firstPart, rightEntity.firstPart);
      compareIfPresent.accept(leftEntity.secondPart, rightEntity.secondPart);
      compareIfPresent.accept(leftEntity.thirdPart, rightEntity.thirdPart);
      result.add(this.compare(leftEntity.nested, rightEntity.nested, monitor));
      return result;
   }

   private MatchResult compare(ParamDefaults leftDefaults, ParamDefaults rightDefaults, ProgressMonitor monitor) {
      MatchResult result = new MatchResult();
      log.info("====BlockParamDefaults comparison started====");
      // If either side is missing, both the element comparison and the entry-by-entry comparison
      // are skipped and an empty result is returned.
      if(leftDefaults != null && rightDefaults != null) {
         result.add(this.compare((Element)leftDefaults, (Element)rightDefaults, monitor));
         result.add((new ParamDefaultsComparison(leftDefaults, rightDefaults, this.options)).compare(monitor));
      }

      return result;
   }

   private MatchResult compare(GraphicalInterface leftInterface, GraphicalInterface rightInterface, ProgressMonitor monitor) {
      MatchResult result = new MatchResult();
      log.info("====GraphicalInterface comparison started====");
      if(leftInterface != null && rightInterface != null) {
         result.add(this.compare((Element)leftInterface, (Element)rightInterface, monitor));
         // Block-bound ports are paired through existing block matches before the scored matcher
         // below runs over all ports.
         result.add(this.compareGraphicalPorts(leftInterface, rightInterface, monitor));
         ElementMatcher matcher = new ElementMatcher(leftInterface.getPorts(), rightInterface.getPorts(), this.options);
         // Ports pair when GraphicalPortComparator scores them at 0.6 or more.
         matcher.matchScored(new GraphicalPortComparator(), 0.6F, monitor);
         result.add(matcher.getMatched());
      }

      return result;
   }

   // Spreads the matches to the neighbours of the matched elements.
   private MatchResult extendMatches(MatchResult result, ProgressMonitor monitor) {
      return IterativeMatcher.iterate(result, new DefaultScorer(), this.options, monitor);
   }

   // Pairs the graphical ports of blocks that are already matched.
   private MatchResult compareGraphicalPorts(GraphicalInterface leftInterface, GraphicalInterface rightInterface, ProgressMonitor monitor) {
      MatchResult result = new MatchResult();

      for(GraphicalPort port : (Collection<GraphicalPort>)leftInterface.getBlockPorts()) {
         Block block = port.getBlock();
         if(block == null) {
            continue;
         }

         // Ports whose block has no left-side match are skipped.
         Match match = this.options.getMatch(block, Side.LEFT);
         if(match != null) {
            Block matchedBlock = (Block)match.getRight();
            // A match without a right-hand block is skipped too.
            if(matchedBlock == null) {
               continue;
            }

            GraphicalPort matchedPort = matchedBlock.getGraphicalPort();
            if(matchedPort == null) {
               // The missing port is logged and skipped instead of failing the whole comparison.
               log.warn("Block does not have a corresponding GraphicalPort in GraphicalInterface.");
               continue;
            }

            result.add(this.compare(port, matchedPort, monitor));
         }
      }

      return result;
   }
}
