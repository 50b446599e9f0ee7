/*
 * Port pairs with different tags score 0, and other element pairs fall back to DefaultScorer.
 */
package jaltalio;

class BlockComparator extends ScoreBase implements PairScorer {

    @Override
    public float compare(ModelElement e1, ModelElement e2) {
        if (e1 instanceof Port && e2 instanceof Port) {
            Port p1 = (Port)e1;
            Port p2 = (Port)e2;
            
            if (!p1.getTag().equals(p2.getTag())) {
                return 0.0f;
            }
            
            // A tag match alone yields 0.75, which equals compareBlocks' threshold, so same-tag
            // ports pass whenever attributeScore is not negative.
            return 0.75f + 0.25f*attributeScore(p1, p2);
        }
        
        return new DefaultScorer().compare(e1, e2);
    }
    
}
