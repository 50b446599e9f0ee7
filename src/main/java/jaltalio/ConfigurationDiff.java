/*
 * Compares two configurations: first their sections, then their model info objects when both exist
 * and have the same runtime class. compareSystems pairs a section's top-level children with
 * ConfigSetComparator. It then descends into each paired Component through compareComponents,
 * compareBlocks, compareSubBlocks and compareLines. compareLines calls compareSystems again for
 * line routes, so the descent is mutually recursive. All matching goes through ElementMatcher with
 * the shared options, and the pairs from every level are merged into the returned MatchResult.
 */
package jaltalio;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurationDiff extends ComparisonBase {
    /**
     * Package-visible so ConfigSetComparator can log through it.
     */
    static final Logger log = LoggerFactory.getLogger(ConfigurationDiff.class);
    private final Configuration left;
    private final Configuration right;

    public ConfigurationDiff(Configuration left, Configuration right, Options options) {
        super(options);
        
        this.left = left;
        this.right = right;
    }

    public MatchResult compare(ProgressMonitor p) {
        MatchResult result = new MatchResult();
        
        log.info("====Configuration Parameters comparison started====");

        result.add(compareSystems(left.section, right.section, p));
        
        ModelInfo leftModel = left.info;
        ModelInfo rightModel = right.info;
        // Model info objects of different classes are not compared, so their children produce no
        // pairs.
        if (leftModel != null 
                && rightModel != null 
                && sameModelClass(leftModel, rightModel)) {
            result.add(compareSystems(leftModel, rightModel, p));
        } 
        
        return result;
    }

    private boolean sameModelClass(ModelInfo left, ModelInfo right) {
        return left.getClass().equals(right.getClass());
    }

    private MatchResult compareSystems(Section leftSection, Section rightSection, ProgressMonitor p) {
        MatchResult result = new MatchResult();

        // A missing section on either side yields an empty result instead of a failure.
        if (leftSection == null || rightSection == null) {
            return result;
        }
        
        LinkedList<MatchPair> componentPairs = collectComponentPairs(leftSection, rightSection, p);
        
        result.add(componentPairs);

        // Nothing is queued inside this loop, so each top-level pair is taken once, and the loop
        // ends when the initial list is drained.
        while (!componentPairs.isEmpty()) {
            p.step();
                                
            MatchPair pair = componentPairs.remove();
            
            SectionNode left = (SectionNode)pair.first();
            SectionNode right = (SectionNode)pair.second();
            
            if (left instanceof Component && right instanceof Component) {  
                Component leftComponent = (Component)left;
                Component rightComponent = (Component)right;
                
                result.add(compareComponents(leftComponent.getChildren(),
                                             rightComponent.getChildren(),
                                             p));
            } else if (left.hasChildren() && right.hasChildren()) {
                // Non-component nodes that carry children on both sides are logged and matched
                // generically, since only Component nodes are expected to have children here.
                log.warn("Unexpected children found on model section: " + left.describe());
                result.add(compare(left.getChildren(), right.getChildren(), p));
            }            
        }

        // The direct elements of the two sections are compared last, after all child pairs.
        result.add(compareElements(leftSection, rightSection, p));

        return result;
    }
    
    /**
     * Compares every left section of kind "Components" with every right one of that kind. Two such
     * sections on the left and three on the right give six element and block comparisons; children
     * that are not sections are skipped.
     */
    private MatchResult compareComponents(Collection leftSections, Collection rightSections, ProgressMonitor p) {
        MatchResult result = new MatchResult();
        
        for(ModelElement leftChild : (Collection<ModelElement>)leftSections) {
            if ( !(leftChild instanceof Section)) continue;
            
            Section sec1 = (Section)leftChild;
            Property kind1 = sec1.getKindProperty();
            
            if (!kind1.getValue().asText().equals("Components")) continue;
            
            for (ModelElement rightChild : (Collection<ModelElement>)rightSections){
                if ( !(rightChild instanceof Section)) continue;
                Section sec2 = (Section)rightChild;
                
                Property kind2 = sec2.getKindProperty();  
                if (!kind2.getValue().asText().equals("Components")) continue;

                result.add(compareElements(sec1, sec2, p));
                result.add(compareBlocks(sec1.getChildren(), 
                                         sec2.getChildren(), 
                                         p));
            }
        }
        return result;        
    }
    
    /**
     * Pairs blocks with BlockComparator at threshold 0.75, then descends into each pair. Two ports
     * with children on both sides get their input lines and sub-blocks matched; other pairs with
     * children on both sides fall back to compare. Nested pairs are collected in a HashSet
     * first, so pairs equal under MatchPair.equals are added once per block pair.
     */
    private MatchResult compareBlocks(Collection blocks1, 
                                      Collection blocks2, 
                                      ProgressMonitor p) {
        MatchResult result = new MatchResult();
        
        ElementMatcher matcher = new ElementMatcher(blocks1, blocks2, options);
        matcher.matchScored(new BlockComparator(), 0.75f, p);
        
        for(MatchPair pair : (Set<MatchPair>)matcher.getMatched()) {
            result.add(pair);
            
            Set nestedPairs = new HashSet();
            
            ModelElement left = pair.first();
            ModelElement right = pair.second();
            
            if (left instanceof Port && right instanceof Port) {
                Port lport = (Port)pair.first();
                Port rport = (Port)pair.second();
                
                if (lport.hasChildren() && rport.hasChildren()) {
                    MatchResult inputPorts = compareLines(lport.getInputs(),
                                                          rport.getInputs(),
                                                          p);
                    
                    MatchResult nextLevel = compareSubBlocks(lport.getSubBlocks(),
                                                             rport.getSubBlocks(),
                                                             p);

                    nestedPairs.addAll(inputPorts.getPairs());
                    nestedPairs.addAll(nextLevel.getPairs());
                }
            } else if (left.hasChildren() && right.hasChildren()){
                MatchResult nextLevel =  compare(left.getChildren(), 
                                           right.getChildren(), 
                                           p);
                nestedPairs.addAll(nextLevel.getPairs());
            } 
            
            result.add(nestedPairs);            
        }
        
        return result;
    }

    /**
     * Pairs sub-blocks with PropertyComparator, which scores only 1 or 0, so the 0.75 threshold
     * admits only exact class, value and kind matches. Paired sections recurse into compareBlocks.
     */
    private MatchResult compareSubBlocks(Collection left, Collection right,
                                         ProgressMonitor p) {
        MatchResult result = new MatchResult();
        
        ElementMatcher matcher = new ElementMatcher(left, right, options);
            
        matcher.matchScored(new PropertyComparator(), .75f, p);

        for (MatchPair pair : (Set<MatchPair>)matcher.getMatched()) {
            result.add(pair);

            if (pair.first() instanceof Section && pair.second() instanceof Section) {
                MatchResult nextLevel = compareBlocks(pair.first().getChildren(), 
                                                      pair.second().getChildren(),
                                                      p);
                result.add(nextLevel);
            }
        }

        return result;
    }

    /**
     * Lines pair only when their port indexes are equal. A pair whose route is missing on either
     * side is kept but not descended into.
     */
    private MatchResult compareLines(Collection left, Collection right, ProgressMonitor p) {
        MatchResult result = new MatchResult();
        
        ElementMatcher matcher = new ElementMatcher(left, right, options);
            
        matcher.matchScored(new PortComparator(), .75f, p);
        
        for(MatchPair pair : (Set<MatchPair>)matcher.getMatched()) {
            result.add(pair);
            
            Route firstRoute = ((Line)pair.first()).getRoute();
            Route secondRoute = ((Line)pair.second()).getRoute();
            
            if (firstRoute == null || secondRoute == null) {
                continue;
            }
            
            MatchResult routeResult = compareSystems(firstRoute,
                                                     secondRoute,
                                                     p);
            
            result.add(routeResult);
        }
        
        return result;
    }   

    /**
     * ConfigSetComparator at the looser threshold 0.5 decides the top-level pairing; that class
     * combines entry-name similarity with an attribute score.
     */
    private MatchResult compareChildren(Collection left, Collection right, ProgressMonitor p) {
        ElementMatcher matcher = new ElementMatcher(left, right, this.options);
        matcher.matchScored(new ConfigSetComparator(), 0.5f, p);
        return new MatchResult(matcher.getMatched());
    }
    
    // Pairs the two sections themselves.
    private MatchPair compareElements(Section leftSection, Section rightSection, ProgressMonitor p) {
        return compare(leftSection, rightSection, p);
    }

    private LinkedList<MatchPair> collectComponentPairs(Section leftSection, Section rightSection, ProgressMonitor p) {

        LinkedList<MatchPair> list = new LinkedList<MatchPair>();
        
        // An empty child list on either side returns an empty queue, so compareSystems goes
        // straight to comparing the sections' own elements.
        if (leftSection.children.size() < 1 || rightSection.children.size() < 1)
            return list;
        
        MatchResult result = compareChildren(leftSection.children, rightSection.children, p);
        
        for (MatchPair pair : (Iterable<MatchPair>) result) {
            list.offer(pair);
        }
        return list;
    }        
}
