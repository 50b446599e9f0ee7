/*
 * A set of pairs. A result built from a set wraps that set, so pairs added to the set later are in
 * the result too.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MatchResult implements Iterable {
   private final Set pairs;

   public MatchResult() {
      this(new LinkedHashSet());
   }

   public MatchResult(Set pairs) {
      this.pairs = pairs;
   }

   public void add(CandidatePair pair) {
      this.pairs.add(pair);
   }

   public void add(MatchResult other) {
      this.pairs.addAll(other.pairs);
   }

   public void add(Collection pairs) {
      this.pairs.addAll(pairs);
   }

   public Set getPairs() {
      return this.pairs;
   }

   public boolean isEmpty() {
      return this.pairs.isEmpty();
   }

   public int size() {
      return this.pairs.size();
   }

   public List asList() {
      return new ArrayList(this.pairs);
   }

   @Override
   public Iterator iterator() {
      return this.pairs.iterator();
   }

   public void register(Options options) {
      for(Match pair : (Set<Match>)this.pairs) {
         options.register(pair);
      }
   }

   // Keeps each element in at most one pair: pairs are taken from the best score down, and a pair
   // whose left or right element is already taken is dropped.
   public void prune() {
      List sorted = new ArrayList(this.pairs);
      sorted.sort((a, b) -> Float.compare(((CandidatePair)b).getScore(), ((CandidatePair)a).getScore()));
      IdentityHashMap usedLeft = new IdentityHashMap();
      IdentityHashMap usedRight = new IdentityHashMap();

      for(CandidatePair pair : (List<CandidatePair>)sorted) {
         if(usedLeft.containsKey(pair.getLeft()) || usedRight.containsKey(pair.getRight())) {
            this.pairs.remove(pair);
         } else {
            usedLeft.put(pair.getLeft(), pair);
            usedRight.put(pair.getRight(), pair);
         }
      }
   }
}
