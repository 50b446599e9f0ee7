/*
 * Casts both elements to Parameter and scores them 1 when they have the same runtime class, equal
 * values and equal kinds, and 0 otherwise, so any threshold in between accepts only exact matches.
 */
package jaltalio;

class PropertyComparator implements PairScorer 
{

    @Override
    public float compare(ModelElement e1, ModelElement e2) {
        Parameter s1 = (Parameter)e1;
        Parameter s2 = (Parameter)e2;
        
        boolean sameValue = ValueUtils.equalValues(s1.getValue(),s2.getValue());
        boolean sameKind = ValueUtils.equalValues(s1.getKind(), s2.getKind());
        
        
        return s1.getClass().equals(s2.getClass())
                && sameValue 
                && sameKind 
                ? 1.0f 
                : 0.0f;
    }
    
}
