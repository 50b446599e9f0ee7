/*
 * The match registry that every comparison shares. Each registered match is found from its left
 * element on the LEFT side and from its right element on the RIGHT side. Matches the caller gives
 * through preset before comparing make hasPresetMatches true.
 */
package jaltalio;

import java.util.IdentityHashMap;
import java.util.Map;

public class Options {
   private final Map leftMatches = new IdentityHashMap();
   private final Map rightMatches = new IdentityHashMap();
   private boolean presetMatches = false;

   public boolean isMatched(ModelElement element, Side side) {
      return this.matches(side).containsKey(element);
   }

   // Returns null when the element has no match on that side.
   public Match getMatch(ModelElement element, Side side) {
      return (Match)this.matches(side).get(element);
   }

   // A later match of the same element replaces the earlier one.
   public void register(Match match) {
      this.leftMatches.put(match.getLeft(), match);
      this.rightMatches.put(match.getRight(), match);
   }

   public void preset(Match match) {
      this.register(match);
      this.presetMatches = true;
   }

   public boolean hasPresetMatches() {
      return this.presetMatches;
   }

   private Map matches(Side side) {
      return side == Side.LEFT?this.leftMatches:this.rightMatches;
   }
}
