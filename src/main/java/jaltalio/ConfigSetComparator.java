package jaltalio;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Scores two ConfigSet elements of the same runtime class by weighting the similarity of their
 * entry names at 0.8 and their attributes, ignoring Name, at 0.2. Other pairs are logged and
 * scored by DefaultScorer.
 */
class ConfigSetComparator extends ScoreBase implements PairScorer {

    @Override
    public float compare(ModelElement e1, ModelElement e2) {
        if (e1 instanceof ConfigSet && e2 instanceof ConfigSet) {
            ConfigSet s1 = (ConfigSet)e1;
            ConfigSet s2 = (ConfigSet)e2;

            if (!sameClass(s1, s2)) {
                return 0.0f;
            }

        // For example, entries sharing three of four names, with attributes scoring 0.5, give
        // 0.8*0.75 + 0.2*0.5 = 0.7.
        return 0.8f*nameSimilarity(s1.getEntries(), s2.getEntries())
                + 0.2f*attributeScore(s1, s2, new HashSet(Arrays.asList("Name"))); 
        }
        else {
            ConfigurationDiff.log.warn("Expected Simulink.ConfigSet or Simulink.ConfigSetRef elements but found:  First: "
                    + e1.describe() + " Second: " + e2.describe());
            return new DefaultScorer().compare(e1, e2);
        }
    }
    
    private boolean sameClass(ConfigSet s1, ConfigSet s2) {
        return s1.getClass().equals(s2.getClass());
    }
    
}
