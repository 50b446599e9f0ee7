/*
 * Scores two lines as 1 when their port indexes are equal under ValueUtils.equalValues, and 0
 * otherwise.
 */
package jaltalio;

class PortComparator implements PairScorer {

    @Override
    public float compare(ModelElement e1, ModelElement e2) {
        Line l1 = (Line)e1;
        Line l2 = (Line)e2;
        
        return ValueUtils.equalValues(l1.getPortIndex(), l2.getPortIndex()) ? 1.0f : 0.0f;
    }
    
}
