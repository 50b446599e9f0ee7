/*
 * Scores two geometry elements as 0.9 times the position score plus 0.1 times the label score. A
 * position score of 0.8 with a perfect label gives 0.82, while 0.7 gives 0.73, below ModelDiff's
 * 0.75 threshold.
 */
package jaltalio;

class StateComparator extends NumericScoreBase implements PairScorer {

    @Override
    public float compare(ModelElement e1, ModelElement e2) {

        Geometry g1 = (Geometry)e1;
        Geometry g2 = (Geometry)e2;

        float pos = numericScore(g1.getPosition(), g2.getPosition());
        float label = labelScore(g1, g2);

        return 0.9f * pos + 0.1f * label;
    }
    
}
