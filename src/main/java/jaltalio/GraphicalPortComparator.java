/*
 * Scores two graphical ports from 0 to 1 as a weighted sum. Half the score comes from block path
 * segments, 0.4 from signal names and 0.1 from the remaining parameters, leaving out the path and
 * name parameters. Exact string equality counts 1, equality ignoring case 0.99, anything else 0.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class GraphicalPortComparator extends AbstractComparator implements ScoreComparator {
   /**
    * These names are scored separately, so the parameter share leaves them out.
    */
   private static final Set EXCLUDED_PARAMETERS = new HashSet(Arrays.asList("SignalName", "FullBlockPath"));

   @Override
   public float compare(Element first, Element second) {
      // A threshold of -1 can never be missed, so the full score is always computed.
      return this.score(first, second, -1.0F);
   }

   // Returns early once the remaining weight can no longer reach the threshold.
   public float score(Element first, Element second, float threshold) {
      GraphicalPort left = (GraphicalPort)first;
      GraphicalPort right = (GraphicalPort)second;
      float score = 0.0F;
      Member leftPath = left.getFullBlockPath();
      Member rightPath = right.getFullBlockPath();
      if(leftPath != null && rightPath != null) {
         score += 0.5F * this.comparePaths(leftPath, rightPath);
      }

      // Example: threshold 0.8 and path share 0.2 give 0.2 + 0.5 = 0.7, below 0.8, so names and
      // parameters are never read.
      if(score + 0.5F < threshold) {
         return score;
      } else {
         Member leftName = left.getSignalName();
         Member rightName = right.getSignalName();
         if(leftName != null && rightName != null) {
            score += 0.4F * this.compareNames(leftName, rightName);
         }

         // After names, only the 0.1 parameter share is left to gain.
         if(score + 0.1F < threshold) {
            return score;
         } else {
            return score + 0.1F * this.compareParameters(first, second, EXCLUDED_PARAMETERS);
         }
      }
   }

   // Compares the path segments after the first one.
   private float comparePaths(Member leftPath, Member rightPath) {
      String leftValue = leftPath.getValue().asString();
      String rightValue = rightPath.getValue().asString();
      // Example: "a/b/c" and "a/b/d" split into [a, b, c] and [a, b, d]; i runs 1 to 2 and sums 1
      // + 0 = 1.
      ArrayList leftSegments = split(leftValue, '/');
      ArrayList rightSegments = split(rightValue, '/');
      float total = 0.0F;
      int common = Math.min(leftSegments.size(), rightSegments.size());

      for(int i = 1; i < common; ++i) {
         total += this.compareStrings((String)leftSegments.get(i), (String)rightSegments.get(i));
      }

      // Dividing by the longer segment count minus one penalises extra segments: "a/b" against
      // "a/b/c" gives 1 / 2 = 0.5.
      return total / (Math.max(leftSegments.size(), rightSegments.size()) - 1);
   }

   private float compareNames(Member leftName, Member rightName) {
      return this.compareStrings(leftName.getValue().asString(), rightName.getValue().asString());
   }

   /**
    * Splits at every separator and keeps empty parts: "/a" gives ["", "a"], and text without a
    * separator gives a single part.
    */
   private static ArrayList split(String text, int separator) {
      ArrayList parts = new ArrayList();
      int start = 0;

      for(int index = text.indexOf(separator); index >= 0; index = text.indexOf(separator, start)) {
         parts.add(text.substring(start, index));
         start = index + 1;
      }

      parts.add(text.substring(start));
      return parts;
   }

   private float compareStrings(String first, String second) {
      if(first.equals(second)) {
         return 1.0F;
      } else {
         return first.equalsIgnoreCase(second)?0.99F:0.0F;
      }
   }
}
